/*
 * Runs one libGDX application on a background daemon thread and lets test threads run code on its
 * render thread and wait for conditions there. start blocks until the listener's create has
 * returned, so Gdx.app is ready for onGl; stop asks the application to exit and waits for its
 * thread. onGl posts a task, waits for it and rethrows on the test thread anything the task threw,
 * and waitUntil polls a condition through onGl.
 */
package com.synovik.game.zuma;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a libGDX application in an 800x480 LWJGL3 window (under Xvfb in CI) on its own thread, with
 * preferences in a fresh folder, and runs test code on its render thread.
 */
public class GdxHarness {
	/**
	 * The thread running the application loop, kept so that stop can join it; each call to start
	 * replaces it.
	 */
	private static Thread thread;

	public static void start(final ApplicationListener listener) throws Exception {
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(800, 480);
		config.setForegroundFPS(60);
		config.disableAudio(true);
		// Preferences go to a new temporary folder on every start, so values saved by one run are
		// not read by the next.
		config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("prefs").toString(), Files.FileType.Absolute);
		final CountDownLatch created = new CountDownLatch(1);
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Lwjgl3Application's constructor runs the frame loop and returns only when the
				// application ends, which is why it gets a thread of its own.
				new Lwjgl3Application(new Started(listener, created), config);
			}
		});
		// A daemon thread, so an application that is still running does not keep the JVM alive
		// once the tests end.
		thread.setDaemon(true);
		thread.start();
		// Waits up to 30 s for Started.create to count down, and throws if create never finished.
		if (!created.await(30, TimeUnit.SECONDS))
			throw new IllegalStateException("no window");
	}

	public static void stop() throws InterruptedException {
		Gdx.app.exit();
		// Waits at most 10 s for the loop to end, and returns either way.
		thread.join(10000);
	}

	/** Runs the code on the render thread, between two frames, and returns its result. */
	public static <T> T onGl(final Callable<T> code) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		final CountDownLatch done = new CountDownLatch(1);
		// postRunnable queues the task for the render thread, which runs it between frames; the
		// latch is counted down in finally, so the test thread wakes even when the code throws.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result.set(code.call());
				} catch (Throwable e) {
					error.set(e);
				} finally {
					done.countDown();
				}
			}
		});
		if (!done.await(30, TimeUnit.SECONDS))
			throw new IllegalStateException("render thread did not answer");
		// Checked and runtime exceptions come back as they were thrown; any other non-null error,
		// such as the AssertionError from a failed JUnit assert, is thrown as an Error, so the
		// test fails on its own thread.
		if (error.get() instanceof Exception)
			throw (Exception) error.get();
		if (error.get() != null)
			throw (Error) error.get();
		return result.get();
	}

	public static void onGl(final Runnable code) throws Exception {
		// Wraps the Runnable in a Callable that returns null, so it goes through the same waiting
		// and rethrowing.
		onGl(new Callable<Object>() {
			@Override
			public Object call() {
				code.run();
				return null;
			}
		});
	}

	/** Waits until the condition, checked on the render thread once a frame, holds. */
	public static void waitUntil(Callable<Boolean> condition, float seconds) throws Exception {
		// Deadline in milliseconds; 0.5 s, for example, gives now + 500.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (onGl(condition))
				return;
			// 20 ms between checks, and each check also waits its turn on the render thread, so
			// the condition is seen at most once per frame.
			Thread.sleep(20);
		}
		// No check passed before the deadline; with seconds 0 the loop never runs and this is
		// thrown at once.
		throw new AssertionError("condition not met in " + seconds + " s");
	}

	/** Passes through to the listener and reports when create has run. */
	private static class Started implements ApplicationListener {
		private final ApplicationListener listener;
		private final CountDownLatch created;

		Started(ApplicationListener listener, CountDownLatch created) {
			this.listener = listener;
			this.created = created;
		}

		public void create() {
			listener.create();
			// Counted down only after the wrapped create has returned, so start cannot return
			// while create is still running.
			created.countDown();
		}

		public void resize(int width, int height) {
			listener.resize(width, height);
		}

		public void render() {
			listener.render();
		}

		public void pause() {
			listener.pause();
		}

		public void resume() {
			listener.resume();
		}

		public void dispose() {
			listener.dispose();
		}
	}
}
