/*
 * Exercises the MVVM helpers under Robolectric: property-change notification from view models and
 * data models, and the command registry of a view model and what clearing its ViewModelStore does
 * to it. It also covers the order and deduplication of event and interaction-request listeners,
 * the choice among conditional item binders, and the binding adapters for visibility, clicks and
 * Double text. Each test builds its objects directly and asserts on recorded calls, not on
 * anything drawn. The small subclasses at the top only expose notifyChange so that the tests can
 * fire a change with a chosen field id.
 */
package com.telrelin.idas_dispecer_android_client.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.telrelin.idas_dispecer_android_client.binding.adapter.BooleanToVisibilityBindingAdapter;
import com.telrelin.idas_dispecer_android_client.binding.adapter.ButtonBindingAdapter;
import com.telrelin.idas_dispecer_android_client.binding.adapter.DoubleToTextBindingAdapter;
import com.telrelin.idas_dispecer_android_client.command.Command;
import com.telrelin.idas_dispecer_android_client.mvvm.model.DataModelBase;
import com.telrelin.idas_dispecer_android_client.mvvm.view.adapter.binder.CompositeItemBinder;
import com.telrelin.idas_dispecer_android_client.mvvm.view.adapter.binder.ConditionalDataBinder;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelBase;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelEvent;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelEventListener;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelInteractionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MvvmKitTest {

    /**
     * Public and static so that NewInstanceFactory can create it by reflection through its
     * no-argument constructor.
     */
    public static class ItemsViewModel extends ViewModelBase {
        void changed(int fieldId) {
            notifyChange(fieldId);
        }
    }

    private static class Item extends DataModelBase {
        void changed(int fieldId) {
            notifyChange(fieldId);
        }
    }

    private static class PropertyLog extends Observable.OnPropertyChangedCallback {
        final List<String> changes = new ArrayList<>();

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Records "SimpleName:propertyId", for example "ItemsViewModel:3", so one list shows
            // both which object fired and which field.
            changes.add(sender.getClass().getSimpleName() + ":" + propertyId);
        }
    }

    @Test
    public void viewModelNotifiesPropertyChangesAndKeepsCommandsUntilCleared() {
        // A fresh store of its own, so that clearing it later affects this view model only.
        ViewModelStore store = new ViewModelStore();
        ItemsViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(ItemsViewModel.class);
        PropertyLog log = new PropertyLog();
        viewModel.addOnPropertyChangedCallback(log);
        viewModel.changed(3);
        // The callback is removed before change 4, so the log must hold only change 3.
        viewModel.removeOnPropertyChangedCallback(log);
        viewModel.changed(4);
        assertEquals(List.of("ItemsViewModel:3"), log.changes);

        List<Object> parameters = new ArrayList<>();
        Command<Object> command = parameters::add;
        viewModel.registerCommand("add", command);
        viewModel.executeCommand("add");
        viewModel.executeCommand("add", "item");
        // Calling executeCommand without an argument hands the command null. Arrays.asList is used
        // because List.of rejects null elements.
        assertEquals(Arrays.asList(null, "item"), parameters);
        assertSame(command, viewModel.getCommand("add"));
        // getCommand and command must both return the very instance that was registered.
        assertSame(command, viewModel.command("add"));
        viewModel.unregisterCommand("add");
        assertNull(viewModel.getCommand("add"));

        viewModel.registerCommand("add", command);
        // Clearing the store clears the view model it holds. The assertion below pins that its
        // commands are then gone, to the point that executeCommand throws NullPointerException,
        // even though the command was registered again first.
        store.clear();
        assertThrows(NullPointerException.class, () -> viewModel.executeCommand("add"));
    }

    @Test
    public void eventsRunTheirListenersInOrderOnceEachUnlessTheyCannotExecute() {
        List<String> calls = new ArrayList<>();
        ViewModelEventListener<String> first = argument -> calls.add("first " + argument);
        ViewModelEventListener<String> second = argument -> calls.add("second " + argument);
        // A listener whose canExecute is false is skipped by execute, so "unable" must never be
        // recorded.
        ViewModelEventListener<String> unable = new ViewModelEventListener<String>() {
            @Override
            public void onExecute(String argument) {
                calls.add("unable");
            }

            @Override
            public boolean canExecute() {
                return false;
            }
        };
        ViewModelEvent<String> event = new ViewModelEvent<>();
        event.addListener(first);
        event.addListener(unable);
        event.addListener(second);
        // first is added twice but must run once. Execute("a") therefore yields "first a" and then
        // "second a", in the order first was first added. After removeListener(first), the
        // argument-less execute passes null, giving "second null".
        event.addListener(first);
        event.execute("a");
        event.removeListener(first);
        event.execute();
        assertEquals(List.of("first a", "second a", "second null"), calls);

        List<String> answers = new ArrayList<>();
        ViewModelInteractionRequest<String> request = new ViewModelInteractionRequest<>();
        ViewModelInteractionRequest.Listener<String> yes = callback -> callback.onCallback("yes");
        request.addListener(yes);
        // The same listener added twice answers once, so the callback collects "yes" and then
        // "no", in the order the listeners were added.
        request.addListener(yes);
        request.addListener(callback -> callback.onCallback("no"));
        request.execute(answers::add);
        assertEquals(List.of("yes", "no"), answers);
    }

    @Test
    public void dataModelNotifiesItsObservers() {
        PropertyLog log = new PropertyLog();
        Item item = new Item();
        item.addOnPropertyChangedCallback(log);
        item.changed(5);
        item.removeOnPropertyChangedCallback(log);
        item.changed(6);
        assertEquals(List.of("Item:5"), log.changes);
    }

    /**
     * Builds a binder that handles any model below limit and answers the fixed layout and variable
     * for it.
     */
    private static ConditionalDataBinder<Integer> binder(int limit, int layout, int variable) {
        return new ConditionalDataBinder<Integer>() {
            @Override
            public boolean canHandle(Integer model) {
                return model < limit;
            }

            @Override
            public int getLayoutRes(Integer model) {
                return layout;
            }

            @Override
            public int getBindingVariable(Integer model) {
                return variable;
            }
        };
    }

    @Test
    public void compositeBinderTakesTheFirstBinderThatHandlesTheItem() {
        // With limits 10, 20 and 30, item 5 goes to the first binder (100, 1). Item 15 fails 15 <
        // 10 and goes to the second (200, 2), although the third would also take it. Item 40 fits
        // none and both lookups throw IllegalStateException.
        CompositeItemBinder<Integer> binder = new CompositeItemBinder<>(binder(10, 100, 1), binder(20, 200, 2), binder(30, 300, 3));
        assertEquals(100, binder.getLayoutRes(5));
        assertEquals(1, binder.getBindingVariable(5));
        assertEquals(200, binder.getLayoutRes(15));
        assertEquals(2, binder.getBindingVariable(15));
        assertThrows(IllegalStateException.class, () -> binder.getLayoutRes(40));
        assertThrows(IllegalStateException.class, () -> binder.getBindingVariable(40));
    }

    @Test
    public void bindingAdaptersConvertBothWays() {
        // Robolectric's application supplies the Context the views need.
        View view = new View(RuntimeEnvironment.getApplication());
        BooleanToVisibilityBindingAdapter.setVisibility(view, true);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(BooleanToVisibilityBindingAdapter.getBoolean(view));
        // A null Boolean hides the view as GONE, not INVISIBLE, and reads back as false.
        BooleanToVisibilityBindingAdapter.setVisibility(view, null);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(false, BooleanToVisibilityBindingAdapter.getBoolean(view));

        List<Object> clicks = new ArrayList<>();
        Button button = new Button(RuntimeEnvironment.getApplication());
        // A click runs the handler with a null parameter, hence the single null entry.
        ButtonBindingAdapter.setClickHandler(button, clicks::add);
        button.performClick();
        assertEquals(Collections.singletonList(null), clicks);

        EditText text = new EditText(RuntimeEnvironment.getApplication());
        // 3.14159 is shown with one decimal as "3.1", and the cursor is placed at its end, index
        // 3.
        DoubleToTextBindingAdapter.setDouble(text, 3.14159);
        assertEquals("3.1", text.getText().toString());
        assertEquals(3, text.getSelectionStart());
        // A whole value is shown without a trailing ".0", so 2.0 becomes "2" and reads back as
        // 2.0.
        DoubleToTextBindingAdapter.setDouble(text, 2.0);
        assertEquals("2", text.getText().toString());
        assertEquals(2.0, DoubleToTextBindingAdapter.getDouble(text), 0);
        // NaN is shown as empty text, and empty text reads back as NaN.
        DoubleToTextBindingAdapter.setDouble(text, Double.NaN);
        assertEquals("", text.getText().toString());
        assertTrue(DoubleToTextBindingAdapter.getDouble(text).isNaN());
        DoubleToTextBindingAdapter.setDouble(text, 4.5);
        // Null also empties the field, even after it showed 4.5.
        DoubleToTextBindingAdapter.setDouble(text, null);
        assertEquals("", text.getText().toString());
        // Text that does not parse entirely, such as the trailing "x" here, reads back as NaN
        // rather than a partial number.
        text.setText("4,5x");
        assertTrue(DoubleToTextBindingAdapter.getDouble(text).isNaN());

        // A locale whose decimal separator is a comma still reads back what it shows.
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally to keep other tests
        // unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            DoubleToTextBindingAdapter.setDouble(text, 1.5);
            assertEquals(1.5, DoubleToTextBindingAdapter.getDouble(text), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
