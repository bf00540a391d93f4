package com.telrelin.idas_dispecer_android_client.model.datamodel;

import androidx.databinding.Bindable;

import com.telrelin.idas_dispecer_android_client.mvvm.model.DataModelBase;

/**
 * A machine, as the server sends it; its id is the number that is scanned.
 */
public class Machine extends DataModelBase {
    private int id;
    private String name;

    @Bindable
    public int getId() {
        return id;
    }

    @Bindable
    public String getName() {
        return name;
    }
}
