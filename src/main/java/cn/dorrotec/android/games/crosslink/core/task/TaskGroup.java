/*
 * Holds the current set of tasks and whether all of them are done. action passes an event to each
 * unfinished task, shows a tip for any task it finishes and recomputes the group flag, which
 * TaskManager reads after every call.
 */
package cn.dorrotec.android.games.crosslink.core.task;

import cn.dorrotec.android.games.crosslink.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskGroup {
	private int taskLevel;
	private boolean isCompleted = false;
	private List<Task> tasks = new ArrayList<Task>();
	
	/**
	 * The flag starts true and any task still open after the event clears it; tasks that were
	 * already complete are skipped, so each tip is shown only once.
	 */
	public void action(EventType type, Object value){
		isCompleted = true;
		for(final Task task : tasks){
			if(!task.isCompleted()){
				task.action(type, value);
				if(!task.isCompleted()){
					isCompleted = false;
				}
				else
				{
					MainActivity.Instance.showTip("任务‘" + task.getTaskSummany() + "’已完成!");
				}
			}
		}
	}
	
	public void completeTaskByItem(int taskIndex){
		// An index at or past the end is ignored.
		if(taskIndex < tasks.size()){
			Task task = tasks.get(taskIndex);
			task.forceComplete();
			MainActivity.Instance.showTip("任务‘" + task.getTaskSummany() + "’已完成!");
			isCompleted = true;
			for(final Task t : tasks){
				if(!t.isCompleted()){
					isCompleted = false;
					break;
				}
			}
		}
	}
	
	/**
	 * Refreshed only by action and completeTaskByItem, so after addNewTasks it keeps its last
	 * value until the next event.
	 */
	public boolean isCompleted(){
		return isCompleted;
	}
	
	public void setTaskLevel(int taskLevel){
		this.taskLevel = taskLevel;
	}
	
	public int getTaskLevel(){
		return taskLevel;
	}
	
	public List<Task> getTasks(){
		return tasks;
	}
	
	/**
	 * Stores the given list itself in place of the old one rather than appending to it.
	 */
	public void addNewTasks(List<Task> tasks){
		this.tasks = tasks;
	}
}
