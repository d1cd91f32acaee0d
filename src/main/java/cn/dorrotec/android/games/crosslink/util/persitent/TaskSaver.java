/*
 * Keeps task progress in the "Task" preferences: a task level, the ordered list of the current
 * group's task types, and one saved string per task type. saveCurrentTasks writes the joined type
 * list and every task's save() string in a single commit; getCurrentTaskType reads that list back,
 * and getTaskInfo gives the string for one type from it.
 */
package cn.dorrotec.android.games.crosslink.util.persitent;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dorrotec.android.games.crosslink.MainActivity;
import cn.dorrotec.android.games.crosslink.core.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * The task level, the current group's task types ("1,2,3") and each task's save() string under
 * "task_" + type, all in the "Task" preferences.
 */
public class TaskSaver {
	private static final String PREFS_NAME_Task = "Task";
	private static final String TaskLevel = "taskLevel";
	private static final String CurrentTaskTypes = "currentTaskTypes";
	private static final String TaskInfo = "task_";

	private static SharedPreferences getPrefs() {
		return MainActivity.Instance.getSharedPreferences(PREFS_NAME_Task, Context.MODE_PRIVATE);
	}

	public static int getTaskLevel() {
		// Reads as 1 when no level has been saved yet.
		return getPrefs().getInt(TaskLevel, 1);
	}

	public static void saveTaskLevel(int taskLevel) {
		getPrefs().edit().putInt(TaskLevel, taskLevel).commit();
	}

	public static void saveCurrentTasks(List<Task> tasks) {
		SharedPreferences.Editor editor = getPrefs().edit();
		StringBuilder types = new StringBuilder();
		// Types are joined in list order, so tasks of types 1, 2 and 3 give "1,2,3"; an empty list
		// stores "". Entries of types left out of the new group are not removed.
		for (Task task : tasks) {
			if (types.length() > 0) {
				types.append(",");
			}
			types.append(task.getTaskType());
			editor.putString(TaskInfo + task.getTaskType(), task.save());
		}
		editor.putString(CurrentTaskTypes, types.toString());
		// One commit, so the type list and its task strings are written together.
		editor.commit();
	}

	/**
	 * Null until a group has been saved.
	 */
	public static List<Integer> getCurrentTaskType() {
		String types = getPrefs().getString(CurrentTaskTypes, null);
		if (types == null) {
			return null;
		}
		List<Integer> list = new ArrayList<Integer>();
		for (String type : types.split(",")) {
			// Splitting "" gives one empty piece; skipping it makes an empty saved group read back
			// as an empty list rather than failing in parseInt.
			if (type.length() > 0) {
				list.add(Integer.parseInt(type));
			}
		}
		return list;
	}

	public static String getTaskInfo(int type) {
		// Null for a type that has no saved string.
		return getPrefs().getString(TaskInfo + type, null);
	}
}
