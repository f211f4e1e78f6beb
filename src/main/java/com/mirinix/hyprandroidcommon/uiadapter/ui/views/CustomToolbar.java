package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprImageConfig;

/**
  * @class CustomToolbar
  *
  * Exposes pass-through methods to use the toolbar.
  */
public final class CustomToolbar extends RelativeLayout {

    /** @field NONE just the color bar, no navigation icon. */
    public final static int NONE = 0;

    /** @field BACK the color bar and the back navigation icon. */
    public final static int BACK = 1;

    /** @field CLOSE the color bar and the close navigation icon. */
    public final static int CLOSE = 2;

    /** @field HAMBURGER the color bar and the hamburger navigation icon. */
    public final static int HAMBURGER = 3;

    private final String logTag;
    private Context context;
    private HyprColorConfig colorConfig;
    private Toolbar toolbar;
    private int navigationIconType;

    /**
      * @method CustomToolbar Constructor
      *
      * Creates the toolbar from the layout attributes.
      */
    public CustomToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Built once per instance from the runtime class name, e.g. "HYPR_CM_CustomToolbar", and
        // used as the tag for every log call.
        this.logTag = new StringBuilder("HYPR_CM_").append(this.getClass().getSimpleName()).toString();
        init(context, attrs);
    }

    /**
      * @method CustomToolbar Constructor
      *
      * Creates the toolbar from the layout attributes and default style.
      */
    public CustomToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.logTag = new StringBuilder("HYPR_CM_").append(this.getClass().getSimpleName()).toString();
        init(context, attrs);
    }

    /**
      * @method init
      *
      * The init method separate the constructor from the required business logic.
      * This gives us better control over the order and content of the business logic.
      *
      * @param Context
      * @param AttributeSet
      */
    private void init(final Context context, final AttributeSet attrs) {

        this.context = context;

        final HyprImageConfig imageConfig;

        this.colorConfig = new HyprColorConfig(context);

        // Stays NONE if reading the layout attribute below throws before assigning a value.
        this.navigationIconType = NONE;

        // Must come before any findViewById call, because those views exist only after the layout
        // is attached to this view.
        inflate(getContext(), R.layout.hypr_view_toolbar, this);

        // The layout's own image is kept when it is present; the customer logo is loaded only when
        // the view has no drawable or an empty BitmapDrawable.
        final ImageView logo = (ImageView)findViewById(R.id.image_config_logo);
        final View logo_bottom_border = findViewById(R.id.view_logo_bottom_border);
        if (!hasBitmap(logo)) {
            try {
                imageConfig = new HyprImageConfig(getContext());
                if (imageConfig.getCustomerLogo() != null) {
                    logo.setImageBitmap(imageConfig.getCustomerLogo());
                }
            }
            catch (OutOfMemoryError oome) {
                // A bitmap too large to load leaves the layout's logo in place rather than failing
                // construction.
                if (App.isShowDebug(context, -1L)) {
                    Log.e(this.logTag, "init exception", oome);
                }
                System.gc();
            }
        }

        final TypedArray toolbarSettings = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomToolbar, 0, 0);
        this.toolbar = (Toolbar)findViewById(R.id.logged_in_toolbar);
        try {
            Drawable drawable = null;
            // Any value other than BACK, CLOSE or HAMBURGER leaves drawable null, so no navigation
            // icon is set.
            this.navigationIconType = toolbarSettings.getInt(R.styleable.CustomToolbar_navigationIconType, NONE);
            String description = context.getString(R.string.hypr_todo_content_description);
            if (this.navigationIconType == BACK) {
                // mutate() detaches this drawable's state from the shared resource, so the tint
                // applied below does not recolor the same icon in other views.
                drawable = context.getDrawable(R.drawable.hypr_common_icon_arrow_back).mutate().getConstantState().newDrawable();
                description = context.getString(R.string.hypr_todo_content_description);
            }
            else if (this.navigationIconType == CLOSE) {
                drawable = context.getDrawable(R.drawable.hypr_common_icon_close_x).mutate().getConstantState().newDrawable();
                description = context.getString(R.string.hypr_todo_content_description);
            }
            else if (this.navigationIconType == HAMBURGER) {
                drawable = context.getDrawable(R.drawable.hypr_common_icon_hamburger).mutate().getConstantState().newDrawable();
                description = context.getString(R.string.hypr_content_description_menu);
            }
            // The toolbar can be missing from the layout; in that case the icon is skipped here,
            // but the public pass-through methods still need it.
            if (drawable != null && this.toolbar != null) {
                drawable.setTint(this.colorConfig.getPrimaryColor());
                this.toolbar.setNavigationIcon(drawable);
                this.toolbar.setNavigationContentDescription(description);
            }
        }
        catch (Exception e) {
            // The navigation icon is optional; failures leave the toolbar without one.
        }
        finally {
            toolbarSettings.recycle();
        }
        if (logo_bottom_border != null) {
            logo_bottom_border.setBackgroundColor(primaryColor());
        }
    }

    /**
      * @method getToolbar
      *
      * Gets the toolbar.
      *
      * @return Toolbar
      */
    public final Toolbar getToolbar() {
        // Null when the layout has no logged_in_toolbar view.
        return this.toolbar;
    }

    /**
      * @method getMenu
      *
      * Gets the menu.
      *
      * @return Menu
      */
    public final Menu getMenu() {
        // Requires the toolbar to have been found in the layout; otherwise this throws
        // NullPointerException, as do the other pass-through methods.
        return this.toolbar.getMenu();
    }

    /**
      * @method inflateMenu
      *
      * Inflates the menu from the xml menu definition.
      * All menu items are set to always show as an action.
      *
      * @param int xml menu definition array id
      */
    public final void inflateMenu(final int menuId) {
        int ii;
        this.toolbar.inflateMenu(menuId);
        ii = 0;
        // Forcing ALWAYS on every item keeps all of them out of the overflow menu, however many
        // the XML defines.
        while (ii < this.toolbar.getMenu().size()) {
            this.toolbar.getMenu().getItem(ii).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            ii++;
        }
    }

    /**
      * @method setMenuIconToPrimaryColor
      *
      * Set the icon color for the menu item at index to the primary color.
      */
    public final void setMenuIconToPrimaryColor(final int index) {
        // The index must be below the item count, e.g. a menu of 3 items accepts 0 to 2. The item
        // must also have an icon.
        if (this.toolbar.getMenu().size() >= index + 1) {
            this.toolbar.getMenu().getItem(index).getIcon().setTint(primaryColor());
        }
        else if (App.isShowRelease(context, 67585L)) {
            Log.e(this.logTag, "setMenuIconColorToPrimary index out of range");
        }
    }

    /**
      * @method setMenuIconToColor
      *
      * Set the icon color for the menu item at index.
      */
    public final void setMenuIconToColor(final int index, final int color) {
        // Same bounds rule as setMenuIconToPrimaryColor, with a caller-supplied color in place of
        // the primary color.
        if (this.toolbar.getMenu().size() >= index + 1) {
            this.toolbar.getMenu().getItem(index).getIcon().setTint(color);
        }
        else if (App.isShowRelease(context, 67585L)) {
            Log.e(this.logTag, "setMenuIconColorToPrimary index out of range");
        }
    }

    /**
      * @method setOnMenuItemClickListener
      *
      * Set a listener to receive callbacks when a menu item is clicked.
      */
    public final void setOnMenuItemClickListener(final Toolbar.OnMenuItemClickListener listener) {
        this.toolbar.setOnMenuItemClickListener(listener);
    }

    /**
      * @method setNavigationOnClickListener
      *
      * Set a listener to receive callbacks when the navigate icon is clicked.
      */
    public final void setNavigationOnClickListener(final View.OnClickListener listener) {
        this.toolbar.setNavigationOnClickListener(listener);
    }

    /**
      * @method getNavigationIconType
      *
      * Gets the type of navigation icon (or lack of one).
      *
      * @return int
      */
    public final int getNavigationIconType() {
        // Returns the raw attribute value, which may lie outside NONE to HAMBURGER.
        return this.navigationIconType;
    }

    /**
      * @method primaryColor
      *
      * Gets the primary color of the toolbar
      *
      * @return int
      */
    private int primaryColor() {
        return this.colorConfig.getPrimaryColor();
    }

    /**
      * @method hasBitmap
      *
      * Checks that this ImageView has something to display; a BitmapDrawable
      * only counts when it holds a bitmap.
      *
      * @return boolean
      */
    private boolean hasBitmap(final ImageView imageView) {
        final Drawable drawable = imageView.getDrawable();
        boolean has_bitmap = drawable != null;
        App.isShowDebug(context, -1L);
        // Non-bitmap drawables, such as vectors, count as something to display without further
        // checks.
        if (has_bitmap && drawable instanceof BitmapDrawable) {
            has_bitmap = ((BitmapDrawable)drawable).getBitmap() != null;
        }
        return has_bitmap;
    }
}
