package com.telrelin.idas_dispecer_android_client.mvvm.viewmodel;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.telrelin.idas_dispecer_android_client.command.Command;

import java.util.HashMap;

/**
 * Base for view models that data binding observes directly and that expose named commands, so
 * views invoke behaviour by name rather than by method reference.
 */
public class ViewModelBase extends ViewModel implements Observable {
    //region PropertyChange
    private PropertyChangeRegistry propertyChangeRegistry;

    public PropertyChangeRegistry getPropertyChangeRegistry(){
        return propertyChangeRegistry;
    }
    //endregion

    //region Command

    private HashMap<String, Command> commandRegistry;

    /**
     * Executes a command without any arguments
     * @param name Name of the Command in the command registry
     */
    public void executeCommand(String name){
        // An unregistered name gives null from the map, so this throws NullPointerException;
        // register the command before the view can trigger it.
        commandRegistry.get(name).execute();
    }

    /**
     * Executes a command with provided arguments
     * @param name Name of the Command in the command registry
     * @param param Command parameters
     */
    public void executeCommand(String name, Object param){
        commandRegistry.get(name).execute(param);
    }

    /**
     * Returns a command by name
     * @param name Name of the Command in the command registry
     */
    public Command getCommand(String name){
        return commandRegistry.get(name);
    }

    /**
     * Returns a command by name, shorthand for getCommand
     * @param name Name of the Command in the command registry
     */
    public Command command(String name){
        return commandRegistry.get(name);
    }

    public void registerCommand(String name, Command command){
        // A second registration under the same name replaces the first.
        commandRegistry.put(name, command);
    }

    public void unregisterCommand(String name){
        commandRegistry.remove(name);
    }

    //endregion

    //region Constructor
    public ViewModelBase(){
        // Both registries are created here, so subclasses can register commands and notify from
        // their own constructors.
        propertyChangeRegistry = new PropertyChangeRegistry();
        commandRegistry = new HashMap<>();
    }
    //endregion

    //region Methods
    protected void notifyChange(int fieldId){
        // Passes this instance as the sender so bound views can tell which observable changed.
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        propertyChangeRegistry.add(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        propertyChangeRegistry.remove(onPropertyChangedCallback);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Commands are dropped when the view model is cleared, so later executeCommand calls
        // throw; property callbacks are not removed here.
        commandRegistry.clear();
    }
    //endregion
}
