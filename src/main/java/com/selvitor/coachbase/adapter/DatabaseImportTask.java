package com.selvitor.coachbase.adapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.selvitor.coachbase.MainActivity;
import com.selvitor.coachbase.data.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Upgrades the database in the background, imports every play of the current sport, then turns
 * each play's steps into a play file while reporting progress through the dialog shown by
 * UpgradeHandler.
 */
final class DatabaseImportTask extends AsyncTask<Void, Long, String[]> 
{
	private Message m;
	private int total;
	final DatabaseHelper controller;
	
	@Override
	protected void onPreExecute() 
	{
		//Display progress dialog with 0%
		m = controller.handler.obtainMessage();
		// arg1 0 asks the handler to show the progress dialog.
		m.arg1 = 0;
		controller.handler.sendMessage(m);
		super.onPreExecute();
	};

	@Override
	protected String[] doInBackground(Void... params) {
		// Call to apply upgrade database
		DatabaseHelper.applyUpgradeMigrations();
		
		int totalPlays = 0;
		
		List<String> listSequence = new ArrayList<String>();
		List<Boolean> listIsHalf = new ArrayList<Boolean>();
		List<String> listTheme = new ArrayList<String>();
		String currentPlay = "";
		boolean old_halfCourt;
		String old_courtType;
		
		// Read every play of the current sport
		SQLiteDatabase db = MainActivity.getDbHelper().getReadableDatabase();
		String query = "select * from PlayInfo where sportName = ? ";
		// sportName is matched against the sport number passed as text.
		Cursor data = db.rawQuery(query, new String [] {""+AppConfig.sportNumber});
		if(data!=null){
			if(data.moveToFirst()){
				boolean isHalf;
				String theme;
				do {
					// Any isHalf value other than 1 counts as false.
					isHalf = data.getInt(data.getColumnIndex("isHalf")) == 1 ? true : false;
					theme = data.getString(data.getColumnIndex("courtType"));
					String localTime = data.getString(data.getColumnIndex("createTime"));
					String sequenceString = data.getString(data.getColumnIndex("resolution"));
					String playName = data.getString(data.getColumnIndex("name"));
					listSequence.add(playName);
					listIsHalf.add(isHalf);
					listTheme.add(theme);
					DatabaseHelper.rescalePlay(playName, localTime, sequenceString);
				} while(data.moveToNext());
			}
			data.close();
		}

		// publishProgress() call of onProgressUpdate()
		Long progress = (long) 0;
		// total is kept for onProgressUpdate; with no plays the loop never runs, so no update
		// divides by zero.
		totalPlays = listSequence.size();
		total = totalPlays;
		for (int i = 0; i < totalPlays; i++) {
			progress++;
			publishProgress(progress);
			currentPlay = listSequence.get(i);
			old_halfCourt = listIsHalf.get(i);
			old_courtType = listTheme.get(i);
			// exportPlayToFile is given only the play name, so each play's half-court flag and theme
			// are passed through AppConfig before its file is written.
			AppConfig.halfCourt = old_halfCourt;
			AppConfig.courtType = old_courtType;
			// Turn the play's rows into a play file. The steps are built in the court's views, so
			// this runs on the main thread while the task waits; the court is cleared after it.
			final String playName = currentPlay;
			FutureTask<Void> export = new FutureTask<Void>(new Runnable() {
				@Override
				public void run() {
					DatabaseHelper.exportPlayToFile(controller, playName);
					MainActivity.clearCourt();
				}
			}, null);
			controller.handler.post(export);
			try {
				export.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Restores the defaults once all plays are loaded, so later code does not see the last
		// play's values.
		AppConfig.halfCourt = false;
		AppConfig.courtType = "Default";
		controller.isCurrent = true;
		return null;
	}

	@Override
	protected void onProgressUpdate(Long... progress) 
	{
		Log.i("progress",""+progress[0]);
		// Update the percentage on the progress bar
		controller.progressBar.setProgress((int)(((float)progress[0] / total) * 100));
	}

	@Override
	protected void onPostExecute(String[] result) 
	{
		super.onPostExecute(result);
		// Dismiss progress dialog
		m = controller.handler.obtainMessage();
		m.arg1 = 1;
		controller.handler.sendMessage(m);
		MainActivity.menuController.setupPlayList();
	}
	
	
	DatabaseImportTask(DatabaseHelper databaseHelper){
		controller = databaseHelper;
	}
	
}
