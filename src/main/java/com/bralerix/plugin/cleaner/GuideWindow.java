package com.bralerix.plugin.cleaner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.emoji.emojione.R;

import java.util.Random;

/**
 * Overlay view for a guide prompt: it inflates layout_guide_window into itself and maps an int
 * type to an analytics name. Types 4, 5 and 6 also set the battery text and background, start the
 * button shine and build an intent for BatteryResultActivity; other types leave that intent null.
 * GuideClickListener reads context from this view and calls getTypeName and launchTarget.
 */
public class GuideWindow extends FrameLayout {

    Context context;
    private LayoutInflater inflater;
    private TextView titleView;
    private ImageView iconView;
    private TextView contentView;
    private FlashButton tryButton;
    private Intent targetIntent;
    private String typeName;
    private int type;
    private Random random = new Random();

    public GuideWindow(Context context, int type) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
        // Order matters here: bindViews must run before resolveTypeName, because the battery setup
        // that resolveTypeName triggers writes to the bound views.
        inflateLayout();
        bindViews();
        resolveTypeName();
        setupClickListeners();
    }

    private void inflateLayout() {
        inflater.inflate(R.layout.layout_guide_window, this);
    }

    private void setupBatteryContent() {
        View topContainer = findViewById(R.id.topContainer);
        // Types 4 and 5 differ in background and text. Type 6 reuses the full-battery background
        // with the disconnected text.
        if (type == 5) {
            topContainer.setBackgroundResource(R.drawable.battery_full);
            contentView.setText(context.getString(R.string.battery_full));
        } else if (type == 4) {
            topContainer.setBackgroundResource(R.drawable.battery_low);
            contentView.setText(context.getString(R.string.battery_low));
        } else if (type == 6) {
            topContainer.setBackgroundResource(R.drawable.battery_full);
            contentView.setText(context.getString(R.string.power_disconnected));
        }
        titleView.setText(R.string.app_name);
        iconView.setVisibility(View.GONE);
        tryButton.setText(R.string.optimize);
        tryButton.setRepeatCount(ValueAnimator.INFINITE);
        tryButton.startShine();

        targetIntent = new Intent(context, BatteryResultActivity.class);
        // typeName is already set when this runs, so the extra carries, for example,
        // "type_battert_low" for type 4.
        targetIntent.putExtra("extra_source_from", getTypeName());
    }

    private void setupClickListeners() {
        GuideClickListener listener = new GuideClickListener(this);
        findViewById(R.id.closeIV).setOnClickListener(listener);
        findViewById(R.id.tryBtn).setOnClickListener(listener);
    }

    private void resolveTypeName() {
        switch (type) {
            case 0:
                typeName = "type_cooler";
                break;
            case 1:
                typeName = "type_booster";
                break;
            case 2:
                typeName = "type_cleaner";
                break;
            case 3:
                typeName = "type_install";
                break;
            case 4:
                // The name is assigned before setupBatteryContent so that the intent extra gets
                // it.
                typeName = "type_battert_low";
                setupBatteryContent();
                break;
            case 5:
                typeName = "type_battert_full";
                setupBatteryContent();
                break;
            case 6:
                typeName = "type_usb_disconnected";
                setupBatteryContent();
                break;
            default:
                // Any type outside 0–6 gets this name and no target.
                typeName = "UNKNOW";
        }
    }

    public String getTypeName() {
        // Fallback for a typeName that was never set.
        if (TextUtils.isEmpty(typeName)) {
            typeName = "UNKNOW";
        }
        return typeName;
    }

    private void bindViews() {
        titleView = findViewById(R.id.titleTV);
        iconView = findViewById(R.id.contentIV);
        contentView = findViewById(R.id.contentTV);
        tryButton = findViewById(R.id.tryBtn);
    }

    final void launchTarget() {
        // Types 0–3 and unknown types never build targetIntent, so for them a click on try only
        // dismisses the window and logs.
        if (context == null || targetIntent == null) {
            return;
        }
        try {
            // NEW_TASK is needed when context is not an Activity. CLEAR_TOP reuses an instance
            // already in the task by clearing the activities above it.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(targetIntent);
        } catch (IllegalArgumentException e) {
            // A failed start is printed and ignored, and the window stays dismissed.
            e.printStackTrace();
        }
    }

}
