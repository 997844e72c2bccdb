/*
 * Shows a yes/no quit dialog over the given activity, and only the Yes button ends the game, by
 * finishing that activity.
 */
package com.dorlavio.war;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Cocos2dxExitGame {
    /**
     * This activity both hosts the dialog and is finished on Yes, so it must be a live activity
     * with a window.
     */
    private final Activity mActivity;

    public Cocos2dxExitGame(Activity activity) {
        this.mActivity = activity;
    }

    // Asks the player whether to quit: yes finishes the activity, no closes the dialog and the game
    // goes on.
    public void ExitGame() {
        // A null listener on No still closes the dialog, as AlertDialog dismisses on any button,
        // so pressing No runs nothing else.
        new AlertDialog.Builder(mActivity)
                .setTitle("Exit")
                .setMessage("Do you want to quit the game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
