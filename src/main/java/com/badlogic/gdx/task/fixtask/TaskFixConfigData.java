/*
 * Loads rotating-task definitions from a tab-separated file into a map keyed by ID. Each row after
 * the header holds id, type ID, target, reward text and a random-type group. FixTaskM compares
 * that group when drawing configs, to keep slots from sharing a group.
 */
package com.badlogic.gdx.task.fixtask;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.Map;

public class TaskFixConfigData {
	public static final String TAG = ":TaskFixConfigData";
	public final int id;
	public final TaskType taskType;
	public final int  taskTarget;
	public final ChallengeReward rewardData;
	public final int taskRandType;
	
	public TaskFixConfigData(int id, TaskType taskType, int taskTarget, ChallengeReward rewardData,
			                 int taskRandType) {
		
		this.id          = id;
		this.taskType    = taskType;
		this.taskTarget  = taskTarget;
		this.rewardData  = rewardData;
		this.taskRandType = taskRandType;
		
		LLU.v(TAG, "载入固定任务配置: id[", id, "]type[", taskType, "]target[", taskTarget, "] reward:[",
		          rewardData, "] randType:[", taskRandType, "]");
	}
	
	/**
	 * The caller's map is cleared first, so a failed read leaves only the rows parsed before the
	 * failure.
	 */
	public static void loadConfig(String file, Map<Integer, TaskFixConfigData> configs){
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
					int type = CU.getInt(segs, i++, 0);
					int target = CU.getInt(segs, i++, 0);
					String txtRD = CU.getStr(segs, i++);

					// Reward entries are separated by ';', and the parser splits each entry on
					// '_', unlike the ',' used in TaskConfigData.
					String[] rewardSegs = txtRD.split(";");
					// The group column comes after the reward column.
					int taskRandType = CU.getInt(segs, i++, 0);
					
					TaskType taskType = TaskType.typeOfID(type);
					// 任务奖励 参数列表
					ChallengeReward data = ChallengeReward.parseDataStrNoIdsChallengeReward(rewardSegs,
							"_", 0, rewardSegs.length);
					
					// Rows with an ID below 1, a type mapped to None, or no rewards are logged and
					// skipped. An exception ends reading at that row, and a repeated ID replaces
					// the earlier entry.
					if (id < 1 || taskType == TaskType.None || data.rewards.size < 1) {
						LLU.v(TAG, "任务配置错误 line[", line, "] id[", id, "] type[", type, "] target[", target, "]");
						continue;
					}
					
					TaskFixConfigData taskFixData = new TaskFixConfigData(id, taskType, target, data, taskRandType);
					configs.put(id, taskFixData);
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
