/*
 * Loads task lists from a tab-separated file. Each row after the header gives a list ID and a
 * comma-separated set of task IDs, and each valid row becomes an immutable TaskConfigList in the
 * caller's map, keyed by list ID.
 */
package com.badlogic.gdx.task.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.Map;

public class TaskConfigList {
    public static final String TAG = ":TaskConfigList";
    public final int id;
    public final int[] taskIds;
    
    public TaskConfigList(int id, int[] taskIds) {
        this.id = id;
        this.taskIds = taskIds;
        LLU.v(TAG, "载入任务列表配置: id[", id, "] tasks[", taskIds, "]");
    }
    
    public static void loadConfig(String file, Map<Integer, TaskConfigList> configs){
	    configs.clear();
	    FileHandle fl = TextureMgr.getFileHandle(file);
	    try {
		    BufferedReader reader = fl.reader(1024 * 1024);
		    String line = reader.readLine();// 跳过第一行
		    try {

			    while ((line = reader.readLine()) != null) {

				    String[] segs = line.trim().split("\t");
				    
				    int i = 0;
				    int id = CU.getInt(segs, i++, 0);
				    // The second column is split on ',' into the task IDs of this list.
				    int[] taskIds = CU.getIntArr(segs, i++, ",");
				    
				    // Rows with an ID below 1 or no task IDs are logged and skipped. An exception
				    // on any row ends reading at that row, and a repeated ID replaces the earlier
				    // entry.
				    if (id < 1 || taskIds == null || taskIds.length < 1) {
					    LLU.v(TAG, "任务配置错误 line[", line, "] id[", id, "] tasks[", taskIds, "]");
					    continue;
				    }
				    
				    TaskConfigList config = new TaskConfigList(id, taskIds);
				    configs.put(id, config);
			    }
		    } catch (Exception e) {
			    e.printStackTrace();
		    } finally {
			    StreamUtils.closeQuietly(reader);
		    }
		    
	    } catch (Exception e) {
		    e.printStackTrace();
	    }
    }
}
