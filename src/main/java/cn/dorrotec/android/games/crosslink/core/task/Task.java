/*
 * Base for goal-tracking tasks: each subclass holds its own goal and progress, restores them from
 * a saved string, writes them back with save, draws a fresh goal with genNewTaskGoal and advances
 * on events passed to action. The saved form joins fields with SplitChar, and init(String) splits
 * it and hands the pieces to the subclass's init(String[]).
 */
package cn.dorrotec.android.games.crosslink.core.task;

public abstract class Task
{
	protected static final String SplitChar = "-";
	protected int taskType;
	protected boolean isCompleted = false;
	/**
	 * When true, subclasses reset their count at each GameStart, so the goal has to be met within
	 * a single game.
	 */
	protected boolean isOneGame = false;
	protected int taskLevel = 1;
	public Task(){
		// Subclass goal formulas read this field; TaskManager sets it to the saved level before it
		// draws new goals.
		taskLevel = TaskManager.getTaskLevel();
	}
	public int getTaskType()
	{
		return taskType;
	}

	public void setTaskType(int taskType)
	{
		this.taskType = taskType;
	}

	public boolean isCompleted()
	{
		return isCompleted;
	}

	public void setCompleted(boolean isCompleted)
	{
		this.isCompleted = isCompleted;
	}

	public boolean isOneGame()
	{
		return isOneGame;
	}

	public void setOneGame(boolean isOneGame)
	{
		this.isOneGame = isOneGame;
	}

	public int getTaskLevel()
	{
		return taskLevel;
	}

	public void setTaskLevel(int taskLevel)
	{
		this.taskLevel = taskLevel;
	}

	/**
	 * A null string skips parsing, so the task keeps the values it already had.
	 */
	public void init(String saveStr)
	{
		if (saveStr != null)
		{
			String[] paramsStr = saveStr.split(SplitChar);
			init(paramsStr);
		}
	}
	
	/**
	 * The subclasses shown override this to first set their count to the goal, so the saved fields
	 * also read as complete.
	 */
	public void forceComplete(){
		isCompleted = true;
	}

	public abstract void init(String[] paramsStr);

	public abstract String save();

	public abstract void genNewTaskGoal();

	public abstract void action(EventType type, Object value);

	public abstract String getTaskDesc();
	
	public abstract String getTaskSummany();

}
