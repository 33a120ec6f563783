/*
 * Process-wide Observable that broadcasts any object to its observers; post marks it changed
 * first, since notifyObservers does nothing unless the changed flag is set.
 */
package app.chat.core;

import java.util.Observable;

public class EventNotifier extends Observable {

    public static EventNotifier instance;

    public static EventNotifier getInstance() {
        if (instance == null) {
            synchronized (EventNotifier.class) {
                if (instance == null) {
                    instance = new EventNotifier();
                }
            }
        }
        return instance;
    }

    public void post(Object arg) {
        setChanged();
        notifyObservers(arg);
    }

}
