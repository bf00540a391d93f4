/*
 * Holds the login code, typed or scanned, runs the login request and reports its outcome through
 * three events the login screen listens to. authenticate validates the code and sets isWorking
 * while the request is out. On success it stores the returned user in the shared session; on
 * failure it sorts the error into a bad-login or a network event.
 */
package com.telrelin.idas_dispecer_android_client.modules.login;

import androidx.databinding.Bindable;

import com.telrelin.idas_dispecer_android_client.command.Command;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;
import com.telrelin.idas_dispecer_android_client.model.datamodel.User;
import com.telrelin.idas_dispecer_android_client.model.repository.UsersRepository;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelCallback;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelError;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelBase;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelEvent;

import java.util.Objects;

public class LoginViewModel extends ViewModelBase {

    private final UsersRepository usersRepository;

    private final Session currentSession;
    /**
     * Starts empty, so running the command before any input raises onBadLoginError without a
     * request.
     */
    private String password = "";
    private boolean isWorking = false;
    /**
     * The command ignores its argument and runs authenticate.
     */
    public final Command<Void> loginCommand = o -> authenticate();

    public final ViewModelEvent<Void> onLoginSuccessful = new ViewModelEvent<>();
    public final ViewModelEvent<Void> onBadLoginError = new ViewModelEvent<>();
    public final ViewModelEvent<Throwable> onNetworkError =  new ViewModelEvent<>();

    public LoginViewModel(Session currentSession, UsersRepository usersRepository) {
        this.usersRepository = usersRepository;
        this.currentSession = currentSession;
    }

    private void authenticate() {
        // An empty or single-space code is refused locally, before any work starts.
        if(password == null || "".equals(password) || " ".equals(password)){
            onBadLoginError.execute();
            return;
        }
        setWorking(true);
        usersRepository.login(password, new ModelCallback<User>() {
            @Override
            public void onResult(User result) {
                setWorking(false);
                // The user is stored on the session passed in at construction before listeners
                // hear of success, so they can already read it.
                currentSession.setUser(result);
                onLoginSuccessful.execute();
            }

            @Override
            public void onError(ModelError error) {
                setWorking(false);
                // Only an UNAUTHORIZED code counts as a wrong code; any other error code goes to
                // onNetworkError, with the error itself as payload.
                if (error.getErrorCode() == ModelError.ErrorCodes.UNAUTHORIZED) {
                    onBadLoginError.execute();
                } else {
                    onNetworkError.execute(error);
                }
            }
        });
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Setting an equal value, or null twice, notifies no bound views.
        if (!Objects.equals(this.password, password)) {
            this.password = password;
            notifyChange(8);
        }
    }

    @Bindable
    public boolean isWorking() {
        return isWorking;
    }

    public void setWorking(boolean working) {
        if (!Objects.equals(this.isWorking, working)) {
            this.isWorking = working;
            notifyChange(11);
        }
    }
}
