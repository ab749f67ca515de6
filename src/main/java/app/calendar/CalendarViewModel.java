/*
 * Holds one placeholder string for the calendar screen and exposes it as read-only LiveData, with
 * the value set once during construction.
 */
package app.calendar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class CalendarViewModel extends ViewModel {

    public final MutableLiveData<String> text;

    public CalendarViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is calendar fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
