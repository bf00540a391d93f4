/*
 * Builds each supported view model by hand. It passes in the one Session and the repositories that
 * view model needs, taken from a map keyed by repository class and cast back to their concrete
 * types. The requested class is compared by identity, so only the exact LoginViewModel and
 * ScanViewModel classes are built.
 */
package com.telrelin.idas_dispecer_android_client;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;
import com.telrelin.idas_dispecer_android_client.model.repository.MachinesRepository;
import com.telrelin.idas_dispecer_android_client.model.repository.UsersRepository;
import com.telrelin.idas_dispecer_android_client.model.repository.WorkingOrdersRepository;
import com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import java.util.Map;

/**
 * Creates the screens' view models from the session and the repositories, keyed by their class.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Session session;
    /**
     * Held by reference, not copied, so entries added to the map later are visible here.
     */
    private final Map<Class, Repository> repositories;

    public ViewModelFactory(Session session, Map<Class, Repository> repositories) {
        this.session = session;
        this.repositories = repositories;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A missing entry is passed to the view model as null without a check, and a repository of
        // the wrong class under a key fails the cast with ClassCastException.
        if (modelClass == LoginViewModel.class) {
            return (T) new LoginViewModel(session,
                    (UsersRepository) repositories.get(UsersRepository.class));
        }
        if (modelClass == ScanViewModel.class) {
            return (T) new ScanViewModel(session,
                    (MachinesRepository) repositories.get(MachinesRepository.class),
                    (WorkingOrdersRepository) repositories.get(WorkingOrdersRepository.class));
        }
        // Any other class ends here, including a subclass of a supported view model.
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
