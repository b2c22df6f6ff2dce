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
    private android.support.v7.a.w getDelegate()
    {
        if (delegate == null)
            delegate = android.support.v7.a.w.a(this, null);
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        getDelegate().b(view, layoutParams);
    }

    @Override
    public MenuInflater getMenuInflater()
    {
        return getDelegate().b();
    }

    public android.support.v7.a.a getSupportActionBar()
    {
        return getDelegate().a();
    }

    @Override
    public void invalidateOptionsMenu()
    {
        getDelegate().e();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        getDelegate().a(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Both delegate calls run before super.onCreate, while the later callbacks call super
        // first; keep each order as written.
        getDelegate().g();
        getDelegate().a(bundle);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        getDelegate().f();
    }

    @Override
    protected void onPostCreate(Bundle bundle)
    {
        super.onPostCreate(bundle);
        getDelegate().b(bundle);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        getDelegate().d();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        getDelegate().c();
    }

    @Override
    protected void onTitleChanged(CharSequence charSequence, int i)
    {
        super.onTitleChanged(charSequence, i);
        getDelegate().a(charSequence);
    }

    /**
     * None of the setContentView or addContentView overrides call super, so content goes only
     * through the delegate.
     */
    @Override
    public void setContentView(int i)
    {
        getDelegate().b(i);
    }

    @Override
    public void setContentView(View view)
    {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        getDelegate().a(view, layoutParams);
    }

    private android.support.v7.a.w delegate;
}
