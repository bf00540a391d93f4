/*
 * Looks up working orders by number and assigns a machine, pallet code and user to an order on the
 * backend. Both calls build a facade from the base class and enqueue the request, so results come
 * back on the given callback rather than as return values.
 */
package com.telrelin.idas_dispecer_android_client.model.repository;

import com.telrelin.idas_dispecer_android_client.api.facade.WorkingOrdersFacade;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Machine;
import com.telrelin.idas_dispecer_android_client.model.datamodel.User;
import com.telrelin.idas_dispecer_android_client.model.datamodel.WorkingOrder;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelCallback;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelErrorFactory;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import retrofit2.Retrofit;

public class WorkingOrdersRepository extends Repository {
    public WorkingOrdersRepository(Retrofit retrofit, ModelErrorFactory errorFactory) {
        setRetrofit(retrofit);
        setModelErrorFactory(errorFactory);
    }

    public void findByNumber(int number, final ModelCallback<WorkingOrder> callback) {
        createFacade(WorkingOrdersFacade.class)
                .findByNumber(number).enqueue(generateCallback(callback));
    }

    /**
     * Only the ids of the order, machine and user are sent, and a null for any of them throws
     * before a request is made. Success carries no body, hence the Void callback.
     */
    public void setMachine(WorkingOrder workingOrder, Machine machine, String palletCode, User user, final ModelCallback<Void> callback){
        createFacade(WorkingOrdersFacade.class)
                .setMachine(workingOrder.getId(), machine.getId(), palletCode, user.getId())
                .enqueue(generateVoidCallback(callback));
    }
}
