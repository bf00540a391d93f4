package com.telrelin.idas_dispecer_android_client.mvvm.viewmodel;

import java.util.ArrayList;

public class ViewModelEvent<T> {
    private ArrayList<ViewModelEventListener<T>> actions;

    /**
     * Adds an action to the event
     *
     * @param action Action to be added
     */
    public void addListener(ViewModelEventListener<T> action) {
        // Duplicates are skipped, so adding the same listener twice still runs it once per
        // execute.
        if (!actions.contains(action))
            actions.add(action);
    }

    /**
     * Removes the action from the event
     *
     * @param action Action to be removed
     */
    public void removeListener(ViewModelEventListener<T> action) {
        if (actions.contains(action))
            actions.remove(action);
    }

    /**
     * Executes all actions in the event
     */
    public void execute(T param) {
        // Listeners run in the order added; one that reports canExecute false is skipped for this
        // call only and stays registered.
        for (ViewModelEventListener<T> action : actions)
            if (action != null && action.canExecute())
                action.onExecute(param);
    }

    public void execute() {
        // Listeners receive null as the argument.
        execute(null);
    }

    public ViewModelEvent() {
        actions = new ArrayList<>();
    }
}
