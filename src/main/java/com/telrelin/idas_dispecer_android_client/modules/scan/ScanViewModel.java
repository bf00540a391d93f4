/*
 * Drives a scan workflow: it resolves a machine and a working order from typed numbers, stores a
 * pallet code, and then sends all of these with the session user to the working-orders repository.
 * Each command parses or stores its input and reports the outcome only through the public
 * ViewModelEvent fields, never by a return value. Every repository request sets isWorking to true
 * first and clears it in both callbacks; the fragment reads this flag to refuse scans during a
 * request. The bindable properties report changes through notifyChange with fixed property ids.
 */
package com.telrelin.idas_dispecer_android_client.modules.scan;

import androidx.databinding.Bindable;

import com.telrelin.idas_dispecer_android_client.command.Command;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Machine;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;
import com.telrelin.idas_dispecer_android_client.model.datamodel.WorkingOrder;
import com.telrelin.idas_dispecer_android_client.model.repository.MachinesRepository;
import com.telrelin.idas_dispecer_android_client.model.repository.WorkingOrdersRepository;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelCallback;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelError;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelBase;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelEvent;

import java.util.Objects;

public class ScanViewModel extends ViewModelBase {
    private final Session currentSession;
    private final MachinesRepository machinesRepository;
    private final WorkingOrdersRepository workingOrdersRepository;
    private Machine currentMachine;
    private WorkingOrder currentWorkingOrder;
    private boolean isWorking = false;
    /**
     * Unlike the other properties, its setter sends no change notification;
     * onPalletCodeSetSuccessfully is the signal instead.
     */
    private String palletCode;

    public ScanViewModel(final Session currentSession,
                         MachinesRepository machinesRepository,
                         final WorkingOrdersRepository workingOrdersRepository) {
        this.currentSession = currentSession;
        this.machinesRepository = machinesRepository;
        this.workingOrdersRepository = workingOrdersRepository;
    }

    public final ViewModelEvent<Throwable> onNetworkError = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onMachineNotFoundError = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onWorkingOrderNotFoundError = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onInvalidMachineNumberError = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onWorkingOrderNumberError = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onMachineSetSuccessfully = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onWorkingOrderSetSuccessfully = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onScanConfirmed = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onPalletCodeSetSuccessfully = new ViewModelEvent<>();

    /**
     * Both callbacks clear the working flag before they fire their event, so handlers already see
     * isWorking as false.
     */
    private void setMachineFromNumber(int machineNumber) {
        setWorking(true);

        machinesRepository.get(machineNumber, new ModelCallback<Machine>() {
            @Override
            public void onResult(Machine result) {
                setWorking(false);
                setCurrentMachine(result);

                onMachineSetSuccessfully.execute();
            }

            @Override
            public void onError(ModelError error) {
                setWorking(false);

                // Only NOT_FOUND gets its own event; every other ModelError is reported as a
                // network error carrying the error.
                if (error.getErrorCode() == ModelError.ErrorCodes.NOT_FOUND) {
                    onMachineNotFoundError.execute();
                } else {
                    onNetworkError.execute(error);
                }
            }
        });
    }

    /**
     * Invalid input never reaches the repository: "42" looks up machine 42, but "4a", "", null or
     * "3000000000" (out of int range) throw NumberFormatException. The result is
     * onInvalidMachineNumberError, and the working flag is left untouched.
     */
    public final Command<String> setMachineFromNumberCommand = (String machineNumberString) -> {
            try {
                int machineNumber = Integer.parseInt(machineNumberString);
                setMachineFromNumber(machineNumber);
            } catch (NumberFormatException e) {
                onInvalidMachineNumberError.execute();
            }
    };

    private void setWorkingOrderFromNumber(int workingOrderNumber) {
        setWorking(true);

        workingOrdersRepository.findByNumber(workingOrderNumber, new ModelCallback<WorkingOrder>() {
            @Override
            public void onResult(WorkingOrder result) {
                setWorking(false);

                setCurrentWorkingOrder(result);

                onWorkingOrderSetSuccessfully.execute();
            }

            @Override
            public void onError(ModelError error) {
                setWorking(false);

                if(error.getErrorCode() == ModelError.ErrorCodes.NOT_FOUND){
                    onWorkingOrderNotFoundError.execute();
                } else {
                    onNetworkError.execute(error);
                }
            }
        });
    }

    /**
     * Same parsing rule as the machine command, but a failed parse fires
     * onWorkingOrderNumberError.
     */
    public final Command<String> setWorkingOrderFromNumberCommand = (String workingOrderNumberString) -> {
            try {
                int workingOrderNumber = Integer.parseInt(workingOrderNumberString);
                setWorkingOrderFromNumber(workingOrderNumber);
            } catch (NumberFormatException e) {
                onWorkingOrderNumberError.execute();
            }
    };

    private void confirmScan(){
        setWorking(true);

        // The order, machine and pallet code are read from the fields at call time, so whatever
        // the commands last stored is what gets sent.
        workingOrdersRepository.setMachine(currentWorkingOrder, currentMachine, palletCode, currentSession.getUser(), new ModelCallback<Void>() {
            @Override
            public void onResult(Void result) {
                setWorking(false);

                onScanConfirmed.execute();
            }

            @Override
            public void onError(ModelError error) {
                setWorking(false);

                // Here every failure, NOT_FOUND included, goes to onNetworkError.
                onNetworkError.execute(error);
            }
        });
    }

    /**
     * The parameter is ignored; the command only triggers confirmScan.
     */
    public final Command<Void> confirmScanCommand = (param) -> {
        confirmScan();
    };

    public final Command<String> setPalletCodeCommand = (code) -> {
        // The code is kept for confirmScan, which reads the field once the user confirms.
        setPalletCode(code);
        // The event fires after the field is set, so its handlers can read the new code through
        // getPalletCode.
        onPalletCodeSetSuccessfully.execute();
    };

    @Bindable
    public Machine getCurrentMachine() {
        return currentMachine;
    }

    public void setCurrentMachine(Machine currentMachine) {
        // Objects.equals handles null on either side; assigning an equal machine changes nothing
        // and sends no notification.
        if(!Objects.equals(this.currentMachine, currentMachine)) {
            this.currentMachine = currentMachine;
            notifyChange(1);
        }
    }

    @Bindable
    public WorkingOrder getCurrentWorkingOrder() {
        return currentWorkingOrder;
    }

    public void setCurrentWorkingOrder(WorkingOrder currentWorkingOrder) {
        if(!Objects.equals(this.currentWorkingOrder, currentWorkingOrder)) {
            this.currentWorkingOrder = currentWorkingOrder;
            notifyChange(2);
        }
    }

    @Bindable
    public boolean isWorking() {
        return isWorking;
    }

    public void setWorking(boolean working) {
        // Notifies only on a real transition, so repeated setWorking(false) calls do not
        // re-trigger bound views.
        if (isWorking != working) {
            isWorking = working;
            notifyChange(11);
        }
    }

    @Bindable
    public String getPalletCode() {
        return palletCode;
    }

    public void setPalletCode(String palletCode) {
        this.palletCode = palletCode;
    }
}
