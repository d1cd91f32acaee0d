/*
 * Static entry point for the task system. init builds one instance per task kind in taskCache,
 * then either restores the saved task list through TaskSaver or draws a new set, and every later
 * set reuses those same objects. action and completeTaskByItem feed the group and then check for a
 * full clear. A full clear raises the saved level up to MaxTaskLevel, shows a reward tip, draws
 * new goals and reports the level to analytics. init has to run before the other calls, since
 * genNewTask and the restore both read taskCache.
 */
package cn.dorrotec.android.games.crosslink.core.task;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.core.task.impl.CoinTask;
import cn.dorrotec.android.games.crosslink.core.task.impl.DestoryCountTask;
import cn.dorrotec.android.games.crosslink.core.task.impl.ItemTask;
import cn.dorrotec.android.games.crosslink.core.task.impl.ScoreTask;
import cn.dorrotec.android.games.crosslink.core.task.impl.TaskType;
import cn.dorrotec.android.games.crosslink.util.persitent.TaskSaver;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TaskManager
{
	/**
	 * One reusable task object per kind; both the restore and genNewTask put these same objects
	 * into the group, so drawing a new goal changes the objects the old list held.
	 */
	private static ConcurrentHashMap<TaskType, Task> taskCache = new ConcurrentHashMap<TaskType, Task>();
	private static TaskGroup group = new TaskGroup();

	public static final int MaxTaskLevel = 15;

	public static final int TaskType_Score = 1;
	public static final int TaskType_DestoryCount = 2;
	public static final int TaskType_Coin = 3;
	public static final int TaskType_Item = 4;

	public static final int TaskInGroupCount = 3;

	public static void init()
	{
		taskCache.put(TaskType.Score, new ScoreTask(TaskType_Score));
		taskCache.put(TaskType.DestoryCount, new DestoryCountTask(TaskType_DestoryCount));
		taskCache.put(TaskType.Coin, new CoinTask(TaskType_Coin));
		taskCache.put(TaskType.Item, new ItemTask(TaskType_Item));

		// A null list means nothing was saved, so a fresh set is drawn instead.
		List<Integer> currentTaskTypes = TaskSaver.getCurrentTaskType();
		if (currentTaskTypes != null)
		{
			List<Task> tasks = new ArrayList<Task>();
			for (int i = 0; i < currentTaskTypes.size(); i++)
			{
				int taskType = currentTaskTypes.get(i);
				// Each saved string is in the format of that task's own save(); a type number that
				// matches no case is skipped and adds no task.
				String taskInfo = TaskSaver.getTaskInfo(taskType);
				switch (taskType)
				{
				case TaskType_Score:
					taskCache.get(TaskType.Score).init(taskInfo);
					tasks.add(taskCache.get(TaskType.Score));
					break;
				case TaskType_DestoryCount:
					taskCache.get(TaskType.DestoryCount).init(taskInfo);
					tasks.add(taskCache.get(TaskType.DestoryCount));
					break;
				case TaskType_Coin:
					taskCache.get(TaskType.Coin).init(taskInfo);
					tasks.add(taskCache.get(TaskType.Coin));
					break;
				case TaskType_Item:
					taskCache.get(TaskType.Item).init(taskInfo);
					tasks.add(taskCache.get(TaskType.Item));
					break;
				default:
					break;
				}
			}
			group.addNewTasks(tasks);
		} 
		else
		{
			genNewTask();
		}
	}

	public static void action(EventType type, Object value)
	{
		group.action(type, value);
		// Has to follow group.action so that it reads the flag this event just set.
		judgeTaskGroupComplete();
	}
	
	public static void completeTaskByItem(int taskIndex){
		if(taskIndex < group.getTasks().size()){
			group.completeTaskByItem(taskIndex);
			judgeTaskGroupComplete();
		}
	}

	/**
	 * Reads the stored level on every call rather than keeping a copy.
	 */
	public static int getTaskLevel()
	{
		return TaskSaver.getTaskLevel();
	}
	
	public static List<Task> getCurrentTasks(){
		return group.getTasks();
	}

	public static void saveCurrentTask()
	{
		TaskSaver.saveCurrentTasks(getCurrentTasks());
	}

	/**
	 * Example: at stored level 3, clearing the group saves 4, shows a times-4 reward tip and draws
	 * goals at level 4; at level 15 only the tip is shown and the finished group stays in place.
	 */
	private static void judgeTaskGroupComplete()
	{
		if (group.isCompleted())
		{
			int taskLevel = TaskSaver.getTaskLevel();
			if (taskLevel < TaskManager.MaxTaskLevel)
			{
				taskLevel++;
				TaskSaver.saveTaskLevel(taskLevel);
				MainActivity.Instance.showTip("完成所有任务获得游戏分数X" + taskLevel + "的奖励");
				// Runs after saveTaskLevel so that the new goals use the raised level.
				genNewTask();
				MobclickAgent.onEvent(MainActivity.Instance, "taskLevel", "TaskLevel_" + taskLevel);
			}
			else
			{
				MainActivity.Instance.showTip("暂时没有新任务啦，请等待新的版本吧");
			}
		}
	}

	private static void genNewTask()
	{
		List<Task> tasks = new ArrayList<Task>();
		// Copies the stored level into each cached task, because the goal formulas read taskLevel.
		for (Task task : taskCache.values())
			task.setTaskLevel(getTaskLevel());
		
		// Only the score, destroy-count and coin tasks are drawn here; the item task is not
		// included in a new set.
		taskCache.get(TaskType.Score).genNewTaskGoal();		
		tasks.add(taskCache.get(TaskType.Score));

		taskCache.get(TaskType.DestoryCount).genNewTaskGoal();		
		tasks.add(taskCache.get(TaskType.DestoryCount));

		taskCache.get(TaskType.Coin).genNewTaskGoal();		
		tasks.add(taskCache.get(TaskType.Coin));
		
		group.addNewTasks(tasks);
		// Saved at once so that a restart restores these goals instead of drawing different ones.
		TaskSaver.saveCurrentTasks(group.getTasks());
	}
}
