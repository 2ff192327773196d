/*
 * Loads task definitions from a tab-separated text file into a map keyed by task ID, and builds
 * the display text for a task type. loadConfig clears the caller's map and skips the header line.
 * It turns each following row into an immutable TaskConfigData that holds the type, target and
 * parsed reward. getInfoText picks a localized template for each type and formats the target value
 * into it.
 */
package com.badlogic.gdx.task.config;

import com.badlogic.gdx.R;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.Map;

public class TaskConfigData {
    public static final String TAG = ":TaskConfigData";
    public final int id;
    public final TaskType taskType;
    public final int taskTarget;
    public final ChallengeReward rewardData;
    
    public TaskConfigData(int id, TaskType taskType, int taskTarget, ChallengeReward rewardData) {
        this.id = id;
        this.taskType = taskType;
        this.taskTarget = taskTarget;
        this.rewardData = rewardData;
        LLU.v(TAG, "载入任务配置: id[", id, "]type[", taskType, "]target[", taskTarget, "] reward:", rewardData);
    }
    
    public static void loadConfig(String file, Map<Integer, TaskConfigData> configs){
	    configs.clear();
	    FileHandle fl = TextureMgr.getFileHandle(file);
	    try {
		    // The argument is the buffer size, 1 MiB, for the BufferedReader that libGDX wraps
		    // around the file.
		    BufferedReader reader = fl.reader(1024 * 1024);
		    String line = reader.readLine();// 跳过第一行
		    try {

			    while ((line = reader.readLine()) != null) {

				    // Columns are id, type ID, target and reward text. Trimming first keeps
				    // trailing whitespace out of the last cell.
				    String[] segs = line.trim().split("\t");
				    
				    int i = 0;
				    int id = CU.getInt(segs, i++, 0);
				    int type = CU.getInt(segs, i++, 0);
				    int target = CU.getInt(segs, i++, 0);
				    String txtRD = CU.getStr(segs, i++);

				    // The reward cell is split on ';' into entries, and the parser then splits
				    // each entry on ','.
				    String[] rewardSegs = txtRD.split(";");
				    
				    TaskType taskType = TaskType.typeOfID(type);
				    ChallengeReward data = ChallengeReward.parseDataStrNoIdsChallengeReward(rewardSegs, ",", 0, rewardSegs.length);
				    
				    // Rows with an ID below 1, a type that maps to None, or no parsed rewards are
				    // logged and skipped rather than stored.
				    if (id < 1 || taskType == TaskType.None || data.rewards.size < 1) {
					    LLU.v(TAG, "任务配置错误 line[", line, "] id[", id, "] type[", type, "] target[", target, "]");
					    continue;
				    }
				    
				    TaskConfigData taskData = new TaskConfigData(id, taskType, target, data);
				    // A later row with the same ID replaces the earlier entry.
				    configs.put(id, taskData);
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
    
    /**
     * value is the task target. For PurchaseMoney it is in hundredths, so 499 is formatted as
     * 4.99.
     */
    public static String getInfoText(TaskType taskType, int value){
	    String info = "";
	    // A type with no case here keeps the empty string, so its result is formatted from "".
	    switch (taskType) {
		    case WatchAd:
			    info = R.strings.taskInfo_WatchAd;
			    break;
		    case Revive:
			    info = R.strings.taskInfo_Revives;
			    break;
		    case WaterTheTree:
			    info = R.strings.taskInfo_WaterTree;
			    break;
		    case UseItems:
			    info = R.strings.taskInfo_UseItems;
			    break;
		    case PassLevelWithoutUsingItems:
			    info = R.strings.taskInfo_PassLevelWithoutUsingItem;
			    break;
		    case PassLevel:
			    info = R.strings.taskInfo_PassLevel;
			    break;
			case PassLevel3Star:
				info = R.strings.taskpasslevel3stars;
				break;
		    case PassLevelOnce:
			    info = R.strings.taskInfo_PassLevelOnce;
			    break;
		    case PassDifficultLevel:
			    info = R.strings.taskInfo_PassLevelDifficult;
			    break;
		    case GetStar:
			    info = R.strings.taskInfo_GetStars;
			    break;
		    case Turn:
			    info = R.strings.taskInfo_Turn;
			    break;
		    case Recharge:
			    info = R.strings.taskInfo_Recharge;
			    break;
		    case CompleteAllTask:
			    info = R.strings.taskInfo_CompleteAll;
			    break;
			case PurchaseMoney:
				info = R.strings.dailyTask_recharge;
				break;
	    }
	    
	    // A null resource string becomes "", so the formatting below always has a template.
	    if(info == null) {
		    info = "";
	    }
	    
	    try {
	
		    if (taskType==TaskType.PurchaseMoney) {
			    info = StringUtil.format(info, value * 0.01f);
		    } else {
			    info = StringUtil.format(info, value);
		    }
	    } catch (Exception e) {
		    e.printStackTrace();
		    LLU.v(TAG, "FORMAT[", info, "]");
		    // A template that fails to format yields "..." instead of passing the error on.
		    info = "...";
	    }
	    
	    return info;
    }
}
