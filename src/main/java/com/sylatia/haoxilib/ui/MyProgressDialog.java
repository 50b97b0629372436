/*
 * Manages one non-cancelable loading dialog through the given FragmentManager: each show call
 * first removes the dialog it last created, then creates and shows a new one, and dismiss closes
 * the current one.
 */
package com.sylatia.haoxilib.ui;

import androidx.fragment.app.FragmentManager;

public class MyProgressDialog {

    LoadingDialog loadingDialog;
    FragmentManager fragmentManager;
    public MyProgressDialog(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    public void show(){
        if(loadingDialog != null){
            fragmentManager.beginTransaction().remove(loadingDialog).commit();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(fragmentManager, "loadingDialog");
    }
    public void showWithTitle(String title){
        if(loadingDialog != null){
            fragmentManager.beginTransaction().remove(loadingDialog).commit();
            loadingDialog = null;
        }
        loadingDialog = LoadingDialog.newInstance(title);
        loadingDialog.setCancelable(false);
        // The title doubles as the fragment tag here, while show uses the fixed tag
        // "loadingDialog".
        loadingDialog.show(fragmentManager, title);
    }
    public void dismiss(){
        if(loadingDialog != null){
            // The reference is kept, so the next show call still removes this dialog before
            // creating another.
            loadingDialog.dismiss();
        }
    }
}
