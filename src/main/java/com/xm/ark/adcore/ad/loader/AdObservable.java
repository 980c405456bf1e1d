/*
 * Observable whose notifications always go out, because it sets the changed flag itself, and which
 * keeps its own list of observers that callers can read. addObserver and deleteObservers update
 * both the base class and this list.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class AdObservable extends Observable {
    /**
     * Holds each added observer once, in the order added; getObservers hands out this list.
     */
    private final List<Observer> observers = new ArrayList<>();

    public AdObservable() {}

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (o == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (!observers.contains(o)) {
            observers.add(o);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
        observers.clear();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void notifyObservers(Object data) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so each call here reaches every observer.
        setChanged();
        super.notifyObservers(data);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public List<Observer> getObservers() {
        List<Observer> observers = this.observers;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The internal list itself is returned, so a caller who changes it changes this
        // observable's list.
        return observers;
    }
}
