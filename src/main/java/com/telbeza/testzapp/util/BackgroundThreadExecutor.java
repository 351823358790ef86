package com.telbeza.testzapp.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/*
A simple command executor to execute runnables on a separate background thread.
 */

public class BackgroundThreadExecutor implements Executor {

	/**
	 * A single thread, so commands run one at a time in the order they were submitted.
	 */
	private final Executor newThread = Executors
			.newSingleThreadScheduledExecutor();

	@Override
	public void execute (Runnable command) {
		newThread.execute(command);
	}
}
