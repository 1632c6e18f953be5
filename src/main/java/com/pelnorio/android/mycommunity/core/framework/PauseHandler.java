package com.pelnorio.android.mycommunity.core.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Main-thread handler that holds its messages while paused (once the host's state is saved) and
 * hands them to its processor in order on resume.
 */
public class PauseHandler extends Handler {

	private final List<Message> held = new ArrayList<>();
	private final PauseHandlerProcessor processor;
	private boolean paused;

	public PauseHandler(PauseHandlerProcessor processor) {
		super(Looper.getMainLooper());
		this.processor = processor;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		while (!paused && !held.isEmpty()) {
			processor.handleMessage(held.remove(0));
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (paused) {
			held.add(Message.obtain(message));
		} else {
			processor.handleMessage(message);
		}
	}

	public interface PauseHandlerProcessor {
		void handleMessage(Message message);
	}
}
