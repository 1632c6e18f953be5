/*
 * Creates a processor that the caller feeds each keystroke's text into. Only text that stays
 * unchanged for the quiet period, and differs from the last text delivered, is posted to the given
 * LiveData.
 */
package com.pelnorio.android.mycommunity.core.util;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

/**
 * Turns keystrokes into settled input: what the user typed reaches the LiveData once they pause.
 */
public final class UserInputUtils {

    /**
     * Quiet period in milliseconds before typed text counts as settled.
     */
    private static final long DEBOUNCE_MILLIS = 300;

    public static PublishProcessor<String> createProcessor(final MutableLiveData<String> input) {
        PublishProcessor<String> processor = PublishProcessor.create();
        // debounce emits only after 300 ms with no new text. distinctUntilChanged then drops
        // repeats: typing "ab", deleting to "a" and retyping "b" within the pause emits nothing
        // new.
        processor.debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) {
                        // debounce delivers on RxJava's computation scheduler, so postValue is
                        // used, which may be called off the main thread.
                        input.postValue(text);
                    }
                });
        return processor;
    }
}
