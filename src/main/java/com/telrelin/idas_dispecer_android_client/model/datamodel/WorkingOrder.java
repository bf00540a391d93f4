package com.telrelin.idas_dispecer_android_client.model.datamodel;

import androidx.databinding.Bindable;

import com.telrelin.idas_dispecer_android_client.mvvm.model.DataModelBase;

/**
 * A working order, as the server sends it: found by its number, assigned by its id.
 */
public class WorkingOrder extends DataModelBase {
    private int id;
    private int number;
    private String customer;

    public int getId() {
        return id;
    }

    @Bindable
    public int getNumber() {
        return number;
    }

    @Bindable
    public String getCustomer() {
        return customer;
    }
}
