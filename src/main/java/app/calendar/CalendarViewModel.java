package app.calendar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h0_2;

public class CalendarViewModel extends ViewModel {

    public final h0_2<String> text;

    public CalendarViewModel() {
        text = new h0_2<>();
        // The initial value is what observers of getText receive before anything else is set.
        text.q("This is calendar fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
