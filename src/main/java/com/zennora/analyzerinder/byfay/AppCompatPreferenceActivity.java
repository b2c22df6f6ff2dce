package com.zennora.analyzerinder.byfay;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Routes content views, menu inflation, title, configuration and lifecycle calls through one
 * delegate.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity
{
    /**
     * The delegate is created on the first call and reused, so every override shares the same one.
     */
    private android.support.v7.app.AppCompatDelegate getDelegate()
    {
        if (delegate == null)
            delegate = android.support.v7.app.AppCompatDelegate.create(this, null);
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        getDelegate().addContentView(view, layoutParams);
    }

    @Override
    public MenuInflater getMenuInflater()
    {
        return getDelegate().getMenuInflater();
    }

    public android.support.v7.app.ActionBar getSupportActionBar()
    {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void invalidateOptionsMenu()
    {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Both delegate calls run before super.onCreate, while the later callbacks call super
        // first; keep each order as written.
        getDelegate().installViewFactory();
        getDelegate().onCreate(bundle);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle bundle)
    {
        super.onPostCreate(bundle);
        getDelegate().onPostCreate(bundle);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence charSequence, int i)
    {
        super.onTitleChanged(charSequence, i);
        getDelegate().setTitle(charSequence);
    }

    /**
     * None of the setContentView or addContentView overrides call super, so content goes only
     * through the delegate.
     */
    @Override
    public void setContentView(int i)
    {
        getDelegate().setContentView(i);
    }

    @Override
    public void setContentView(View view)
    {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        getDelegate().setContentView(view, layoutParams);
    }

    private android.support.v7.app.AppCompatDelegate delegate;
}
