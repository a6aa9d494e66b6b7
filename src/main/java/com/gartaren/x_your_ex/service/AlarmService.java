/*
 * Sticky background service that polls the stored time of the next treatment every 9 seconds on a
 * worker thread. It posts a reminder notification one hour before that time and another
 * notification when the time passes, and then it stops itself. The static started flag keeps
 * repeated start commands from launching a second loop. onDestroy clears both loop flags to end
 * polling. The hour-before flag is saved in preferences so a restart does not repeat the reminder.
 */
package com.gartaren.x_your_ex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gartaren.x_your_ex.MainActivity;
import com.gartaren.x_your_ex.R;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AlarmService extends Service {
	private static final String TAG = "OraService";
	/**
	 * Static, so a later onStartCommand in the same process does not start a second polling
	 * thread; it is cleared when the deadline passes or in onDestroy.
	 */
	public static boolean started = false;
	private boolean isRunning = false;
	private boolean hourBeforeShowed = false;
	/**
	 * Poll period in milliseconds.
	 */
	private static final int checkingInterval = 9000;
	/**
	 * All notifications share this id, so the "it's time" notification replaces the one-hour
	 * reminder.
	 */
	public static final int notifyID = 7834275;

	public AlarmService() {
	}



	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!started) {
			start();
		}

		// START_STICKY asks the system to recreate the service if it is killed.
		return Service.START_STICKY;
	}

	private void start() {
		started = true;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Reloading the saved flag keeps a restarted service from resending the reminder.
		hourBeforeShowed = sp.getBoolean("hourBeforeShowed", false);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				// isRunning and started are cleared in onDestroy; started also once the treatment
				// time passes.
				while (isRunning && started) {
					long curTime = Calendar.getInstance().getTimeInMillis();
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AlarmService.this);
					long nextTreatment = sp.getLong("GartaRen_TimeToNextTreatment_long", 0);
					// For example, a treatment at 10:00 gives 9:00, and the first poll after 9:00
					// posts the reminder once.
					long hourBefore = nextTreatment - TimeUnit.HOURS.toMillis(1);
					// If the deadline has already passed, the reminder is marked as shown (not
					// saved) so only the "it's time" notification is posted.
					if (curTime > nextTreatment) {
						hourBeforeShowed = true;
					}
					if (curTime > hourBefore && !hourBeforeShowed) {
						hourBeforeShowed = true;
						SharedPreferences.Editor ed = sp.edit();
						ed.putBoolean("hourBeforeShowed", true);
						ed.apply();
						int treatmentNo = sp.getInt("the_master_cur_lesson", 0);
						String message;
						// A stored lesson value of 3 selects the final-treatment wording.
						if (treatmentNo == 3)
							message = "Your fourth and final X your Ex treatment is scheduled to begin in one hour.";
						else
							message = "Your next X your Ex treatment is scheduled to begin in one hour.";
						sendNotification(message, treatmentNo, true);
					}
					if (curTime > nextTreatment) {
						// Clearing started ends the loop after this pass and leads to stopSelf;
						// with no stored time (0), the loop ends without a notification.
						started = false;
						if (nextTreatment > 0) {
							int treatmentNo = sp.getInt("the_master_cur_lesson", 0);
							String message;
							if (treatmentNo == 3)
								message = "It's time for your fourth and final X your Ex treatment.";
							else
								message = "It's time for your next X your Ex treatment.";
							sendNotification(message, treatmentNo, false);
						}
					}
					Log.i(TAG,"running="+isRunning+" started="+started);
					// The sleep is skipped on the last pass so the thread ends right away.
					if (started) {
						try {
							Thread.sleep(checkingInterval);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				// stopSelf runs when the loop ended by the deadline; after onDestroy it has nothing
				// left to stop.
				if (!started)
					stopSelf();
			}
		});
		thread.start();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		isRunning = true;
		Log.i(TAG, "onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isRunning = false;
		started = false;
		Log.i(TAG, "onDestroy");
	}


	private void sendNotification(String msg, int indx, boolean isNext) {
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// unique action so each notification gets its own PendingIntent
		notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
		// Request code 0 with FLAG_UPDATE_CURRENT; the unique action keeps each PendingIntent
		// separate.
		PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		String title = getResources().getString(R.string.app_name);
		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(title)
				.setStyle(new Notification.BigTextStyle().bigText(msg)).setContentIntent(intent)
				.setContentText(msg).setAutoCancel(true);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// Only the "it's time" notification vibrates, with 333 ms steps.
		if (!isNext)
			builder.setVibrate(new long[]{333, 333, 333, 333, 333});
		notificationManager.notify(notifyID, builder.build());

	}

	private int randomInt(int min, int max) {

		Random rand = new Random();
		// Returns a value from min to max inclusive, e.g. min 1, max 3 gives nextInt(3) + 1, so 1
		// to 3.
		return rand.nextInt((max - min) + 1) + min;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to the service.
		return null;
	}
}
