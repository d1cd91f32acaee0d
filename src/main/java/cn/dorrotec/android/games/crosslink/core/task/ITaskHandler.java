/*
 * An empty interface: implementing it adds no methods to a class.
 */
package cn.dorrotec.android.games.crosslink.core.task;

public interface ITaskHandler
{
}
