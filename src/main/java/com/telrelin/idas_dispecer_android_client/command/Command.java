/*
 * A command with an optional parameter; execute() passes null, and canExecute defaults to true.
 */
package com.telrelin.idas_dispecer_android_client.command;

@FunctionalInterface
public interface Command<T> {
    void execute(T parameter);

    default void execute() {
        execute(null);
    }

    default boolean canExecute() {
        return true;
    }
}
