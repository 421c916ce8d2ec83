/*
 * Background sync between local saved plays and the Parse Play and PlayInfo classes for one team.
 * Coaches first upload cache files marked as unsynced; then Play objects and PlayInfo records
 * already present locally are dropped and the rest are downloaded through SavedPlays.playStore.
 * Status codes reach savedPlays.downloadHandler in arg1: 0 before start, 3 before uploads, 2
 * before downloads, 4 at the end or on error.
 */
package com.selvitor.coachbase;

import android.graphics.Color;
import android.os.Message;
import android.util.Log;

import com.selvitor.coachbase.data.AppConfig;
import com.selvitor.coachbase.data.FileStore;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.os.ParseAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * PlaySyncTask is used to synchronize the saved plays to the play objects in
 * the Parse cloud and vice versa.
 */
final class PlaySyncTask extends ParseAsyncTask<Void, Long, String[]> {

    final SavedPlays savedPlays;

    private ParseObject team;
    private ParseUser currentUser;
    /**
     * Names of cache files whose marker characters are all zeros, collected in the upload step.
     */
    private ArrayList<String> unsyncedFileNames = new ArrayList<String>();
    /**
     * Progress denominator: first the number of unsynced files, later replaced by the count of
     * plays and infos to download.
     */
    private int totalSteps = 0;
    private Message statusMessage;

    // Plays fetched from the cloud.
    private List<ParseObject> playObjects = null;
    private List<ParseObject> playInfos = null;
    /**
     * Rejected upload names without their last 16 characters; sent with the final status message
     * when non-empty.
     */
    private ArrayList<String> invalidNames = new ArrayList<String>();
    int[] paletteColors = {Color.rgb(255, 255, 255), Color.rgb(0, 0, 0),
            Color.rgb(128, 0, 128), Color.rgb(255, 0, 255),
            Color.rgb(0, 255, 255), Color.rgb(0, 0, 255),
            Color.rgb(0, 255, 0), Color.rgb(255, 255, 0),
            Color.rgb(255, 165, 0), Color.rgb(255, 0, 0)};

    /**
     * Runs on the UI thread after syncPlays: reloads the play list and stamps it as updated now.
     */
    @Override
    protected final void onPostExecute(Object o) {
        String[] result = (String[]) o;
        savedPlays.refreshPlayList();
        savedPlays.playList.setLastUpdatedNow();
        super.onPostExecute((Object) result);
    }

    /**
     * Turns a step count into a percentage of totalSteps, e.g. step 3 of 12 gives 25; skipped once
     * the saved plays screen is closed.
     */
    @Override
    protected final void onProgressUpdate(Object... values) {
        Long[] progress;
        progress = (Long[]) values;
        Log.i("progress", "" + progress[0]);
        if (!AppConfig.savedPlaysClosed) {
            savedPlays.downloadBar.setProgress((int) (
                    (float) progress[0].longValue() / totalSteps * 100F));
        }
    }

    @Override
    protected final Object doInBackground() {
        return syncPlays();
    }

    public PlaySyncTask(SavedPlays plays, ParseObject team) {
        savedPlays = plays;
        this.team = team;
        currentUser = ParseUser.getCurrentUser();
    }

    private String[] syncPlays() {
        AppConfig.syncRunning = true;
        try {
            // Upload local plays that have not been synced yet (coaches only).
            int i0=0;
            // Uploads run only when the user's role is Boolean true, which RoleChoiceListener
            // stores for any choice but the first.
            if (currentUser.get("role") != null && ((Boolean) (currentUser.get("role"))).booleanValue()) {
                File tmpFiles[] = new FileStore(savedPlays).listCacheFiles();
                for (int k = 0, kn = tmpFiles.length; k < kn; k ++) {
                    String tmpName =tmpFiles[k].getName();
                    int n0 = tmpName.length();
                    // A file counts as unsynced when the ten characters ending five before the end
                    // of its name are all zeros, e.g. characters 15 to 24 of a 30-character name.
                    if("0000000000".equals(tmpName.substring(n0-15,n0-5))){
                        unsyncedFileNames.add(tmpFiles[k].getName());
                    }
                }

                // totalSteps starts at 0, so it now equals the unsynced file count, and status 3
                // is sent only if there is at least one.
                totalSteps += unsyncedFileNames.size();
                if (totalSteps != 0) {
                    statusMessage = savedPlays.downloadHandler.obtainMessage();
                    statusMessage.arg1 = 3;
                    savedPlays.downloadHandler.sendMessage(statusMessage);
                }
                Long l0 = 0L;
                for (i0 = 0; i0 < totalSteps; i0++) {
                    new FileStore(savedPlays);

                    // Invalid names are recorded and skipped; only uploaded files advance the
                    // counter, so the bar may stop short of 100 here.
                    if (FileStore.isInvalidName(unsyncedFileNames.get(i0))) {
                        int n0 = unsyncedFileNames.get(i0).length();
                        invalidNames.add(unsyncedFileNames.get(i0).substring(0, n0-16));
                        Log.i("valid name","true");
                    } else {
                        Log.i("not sync", unsyncedFileNames.get(i0));
                        l0 = l0 + 1;
                        publishProgress(new Long[] {l0});
                        SavedPlays.playStore.uploadPlay(unsyncedFileNames.get(i0), currentUser, team);
                    }
                }
            }
            // Download new plays from "Play" classes.
            ParseQuery playQuery = ParseQuery.getQuery("Play");

            // Plays are matched on the current sport number and team, newest updates first.
            playQuery.whereEqualTo("sportName", Integer.valueOf(AppConfig.sportNumber));
            playQuery.whereEqualTo("team", team);
            playQuery.orderByDescending("updatedAt");
            playObjects = playQuery.find();
            playQuery.clearCachedResult();
            List<String> cloudNames = null;

            // Object ids are compared with those FileStore already holds; each file name minus its
            // first 37 characters is kept for the PlayInfo step.
            if (playObjects != null) {
            int l = playObjects.size();
            List<String> cloudTimestamps = new ArrayList<String>();
            cloudNames = new ArrayList<String>();
            for (int i = 0; i < l; i++) {
                cloudTimestamps.add(
                        ((ParseObject) playObjects.get(i)).getObjectId());
                cloudNames.add(((ParseObject) playObjects.get(i))
                        .getParseFile("play").getName().substring(37));
            }
            List<String> syncedTimestamps = new FileStore(savedPlays).listObjectIds();

            // Synced entries leave all three parallel lists together; i steps back and n is
            // re-read so the element shifted into slot i is tested, e.g. removing index 2 of 5
            // re-tests index 2 with n 4.
            for (int i = 0, n = playObjects.size(); i < n; i++) {
                if (syncedTimestamps.contains(cloudTimestamps.get(i))) {
                    playObjects.remove(i);
                    cloudTimestamps.remove(i);
                    cloudNames.remove(i);
                    n = playObjects.size();
                    i--;
                }
            }
            }

            // Download new play infos.
            ParseQuery playInfoQuery = ParseQuery.getQuery("PlayInfo");
            playInfoQuery.whereEqualTo("isUploadComplete", Boolean.valueOf(true));
            playInfoQuery.whereEqualTo("team", team);
            playInfos = playInfoQuery.find();
            playInfoQuery.clearCachedResult();
            if (playInfos != null){
            ArrayList<String> syncedNames = new FileStore(savedPlays).listNames();
            // Local names plus remaining cloud play names, all cut by 16 characters, are the names
            // a PlayInfo must not match to be downloaded.
            if(cloudNames.size()>0) syncedNames.addAll(syncedNames.size(),cloudNames);
            int n = playInfos.size();

                List<String> existName = new ArrayList<String>();
                for (int i = 0; i < n; i++) {
                    existName.add(playInfos.get(i).getString("name"));
                }

                List<String> syncedList = PlaySyncTask.trimFileNames(syncedNames);
            for (int i = 0; i < n; i++) {
                if (syncedList.contains(
                        existName.get(i))) {
                    Log.i("playnamelist",existName.get(i));
                    playInfos.remove(i);
                    existName.remove(i);
                    n = playInfos.size();
                    i--;
                    }
            }

            }
            // totalSteps is replaced, not added to, so download progress runs from 1 to the number
            // of new plays plus new infos.
            totalSteps = playObjects.size() + playInfos.size();
            // Begin the synchronization process.
            if (totalSteps != 0) {
            Log.i("pull-playcount", "" + totalSteps);
            statusMessage = savedPlays.downloadHandler.obtainMessage();
            statusMessage.arg1 = 2;
            savedPlays.downloadHandler.sendMessage(statusMessage);

            Long l = 0L;
            // Plays are pulled first, each with its creation time in milliseconds, then infos are
            // exported; the counter l continues across both loops.
            i0 = playObjects.size();
            for (int i = 0; i < i0; i++) {
                l = l + 1;
                publishProgress(new Long[] { l });
                ParseObject playObject = playObjects.get(i);
                ParseFile playFile = playObject.getParseFile("play");
                long n = playObject
                        .getCreatedAt().getTime();
                SavedPlays.playStore.pullFile(playFile, n);
            }

            i0 = playInfos.size();
            for (int i = 0; i < i0; i++) {
                l = l + 1;
                publishProgress(new Long[] { l });
                SavedPlays.playStore.exportPlay((ParseObject) playInfos
                        .get(i));
            }
            }

            // Update play list UI.
            statusMessage = savedPlays.downloadHandler.obtainMessage();
            // Status 4 ends every run that gets this far; obj carries invalidNames when non-empty,
            // else null.
            statusMessage.arg1 = 4;
            if (invalidNames.size() != 0) {
                statusMessage.obj = invalidNames;
            } else {
                statusMessage.obj = null;
            }
            savedPlays.downloadHandler.sendMessage(statusMessage);
        } catch (ParseException e) {
            // On a Parse or JSON error status 4 is sent as what 0, arg1 4, so the UI still leaves
            // its progress state.
            AppConfig.syncRunning = false;
            e.printStackTrace();
            // Code 4 closes the progress dialogs.
            savedPlays.downloadHandler.obtainMessage(0, 4, 0).sendToTarget();
        } catch (JSONException e) {
            e.printStackTrace();
            savedPlays.downloadHandler.obtainMessage(0, 4, 0).sendToTarget();
        }

        // Reached after success or a caught error, so the flag is cleared either way.
        AppConfig.syncRunning = false;

        return null;
    }

    /**
     * Cuts the last 16 characters from each name in place and returns the same list, so the
     * caller's list changes too; every name needs at least 16 characters.
     */
    private static ArrayList<String> trimFileNames(ArrayList<String> names) {
        List<String> tmpArray = names;
        String dummy;
        for (int i = 0, n = tmpArray.size(); i < n; i++) {
            dummy = tmpArray.get(i);
            int n0 = dummy.length();
            Log.i("filenamelist", dummy);
            tmpArray.set(i, dummy.substring(0, n0 - 16));
        }

        return names;
    }

    /**
     * Sends status 0 on the UI thread before background work starts.
     */
    @Override
    protected final void onPreExecute() {
        statusMessage = savedPlays.downloadHandler.obtainMessage();
        statusMessage.arg1 = 0;
        savedPlays.downloadHandler.sendMessage(statusMessage);
        super.onPreExecute();
    }
}
