/*
 * Builds the court control panel from the court_controlpanel layout and keeps every button, icon
 * resource and mode flag in static fields, so other classes reach them without an instance. The
 * constructor must run first: it stores the context and resources and inflates the panel that
 * every lookup searches. The colour and line-style buttons are wired only when pencil mode is
 * switched on, and switching it off re-runs the main wiring. Icon state follows AppConfig:
 * halfCourt picks the full/half icons and sportNumber picks the multiball drawables.
 */
package com.selvitor.coachbase;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selvitor.coachbase.data.AppConfig;

public final class CourtControlPanel {

    protected static ImageView snakeArrowView;

    /**
     * Drawable names and ids for the multiball button, filled by loadMultiballIcons for the
     * current sport; resetToolButtons restores the normal id.
     */
    static String multiballNormalName;
    static String multiballActiveName;
    static int multiballNormalResId;
    static int multiballActiveResId;

    protected static ImageView regularView;
    protected static ImageView dottedView;
    protected static ImageView regularArrowView;
    protected static ImageView dottedArrowView;
    protected static ImageView regularLineView;

    /**
     * True while pencil mode is on; togglePencilMode reads it to pick its branch and then flips
     * it.
     */
    public static boolean penModeActive = false;

    /**
     * One listener instance is attached to all ten colour buttons and one to all six line-style
     * views, so each receives clicks from every button it serves.
     */
    static View.OnClickListener colorClickListener = new PenColorClickListener();
    static View.OnClickListener lineClickListener = new LineStyleSelectListener();

    /**
     * Root of the inflated panel; every findViewById here searches it, so the constructor must
     * have set it before any other method runs.
     */
    private static View panelView;

    public static ImageView settingButton;
    public static ImageView clearButton;
    public static ImageView undoButton;
    public static ImageView newButton;

    public static ImageView whiteButton;
    public static ImageView blackButton;
    public static ImageView purpleButton;
    public static ImageView magentaButton;
    public static ImageView cyanButton;
    public static ImageView blueButton;
    public static ImageView greenButton;
    public static ImageView yellowButton;
    public static ImageView orangeButton;
    public static ImageView redButton;

    public static ImageView fullButton;
    public static ImageView halfButton;

    public static ImageView refereeButton;
    public static ImageView coneButton;
    public static ImageView multiballButton;

    /**
     * Set by the constructor; initViews passes context to loadMultiballIcons and
     * showChangeCourtToast reads both.
     */
    static Context context;
    static Resources resources;

    /**
     * Order matters: the context is stored and the layout inflated before initViews, which
     * searches panelView and uses the static context. Constructing again replaces all static views
     * with ones from a fresh inflation.
     */
    public CourtControlPanel(Context context) {
        this.context = context;
        panelView = LayoutInflater.from(context).inflate(R.layout.court_controlpanel, null);
        resources = context.getResources();
        initViews();
    }

    /**
     * Finds the main buttons, sets their icons from AppConfig and attaches a new listener object
     * to each; calling it again replaces the earlier listeners.
     */
    private static void initViews() {
        settingButton = panelView.findViewById(R.id.lc_setting);
        clearButton = panelView.findViewById(R.id.clearbutton);
        undoButton = panelView.findViewById(R.id.undobutton);
        newButton = panelView.findViewById(R.id.newbutton);
        fullButton = panelView.findViewById(R.id.fullbutton);
        halfButton = panelView.findViewById(R.id.halfbutton);
        refereeButton = panelView.findViewById(R.id.refereeBtn);
        coneButton = panelView.findViewById(R.id.coneBtn);
        multiballButton = panelView.findViewById(R.id.multiballBtn);

        // loadMultiballIcons needs multiballButton already found, so the lookups above must come
        // first.
        initCourtTypeButtons();
        loadMultiballIcons(context);

        settingButton.setOnClickListener(new TogglePencilListener());
        clearButton.setOnClickListener(new ClearBoardListener());
        undoButton.setOnClickListener(new UndoClickListener());
        newButton.setOnClickListener(new ResetAllListener());
        fullButton.setOnClickListener(new FullSelectListener());
        halfButton.setOnClickListener(new HalfSelectListener());
        refereeButton.setOnClickListener(new RefereeRoleListener());
        coneButton.setOnClickListener(new ConeRoleListener());
        multiballButton.setOnClickListener(new BallRoleListener());
    }

    protected static void showChangeCourtToast() {
        Toast toast = Toast.makeText(context, resources.getString(R.string.toast_change_court),
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Refreshes MainActivity after a court change: background, cleared canvas, player rotation,
     * strokes rescaled from courtView's current list, then lineup marker states.
     */
    protected static void resetCourtState() {
        MainActivity.updateBackground();
        MainActivity.courtView.clearCanvas();
        MainActivity.playerManager.updateRotation();
        MainActivity.courtView.rescaleStrokes(MainActivity.courtView.getStrokes());
        MainActivity.lineupView.updateMarkerStates();
    }

    /**
     * The half icon is active when AppConfig.halfCourt is true and the full icon otherwise, so
     * exactly one of the pair shows as active.
     */
    public static void updateCourtTypeButtons(){
        if (AppConfig.halfCourt) {
            fullButton.setImageResource(R.drawable.full_normal);
            halfButton.setImageResource(R.drawable.half_active);
        } else {
            fullButton.setImageResource(R.drawable.full_active);
            halfButton.setImageResource(R.drawable.half_normal);
        }
    }

    /**
     * Puts the referee, cone and multiball buttons back to their normal icons and turns marker
     * placement off with markerType 0.
     */
    protected static void resetToolButtons() {
        refereeButton.setImageResource(R.drawable.referee_normal);
        coneButton.setImageResource(R.drawable.cone_normal);
        multiballButton.setImageResource(multiballNormalResId);

        AppConfig.markerMode = false;
        AppConfig.markerType = 0;
    }

    /**
     * Turning on shows tracks 2 to 9, then finds the colour and line-style buttons and attaches
     * the shared listeners. Turning off hides the tracks and re-runs initViews, which rebinds the
     * main buttons and resets the multiball icon to normal. Both paths end by refreshing the
     * full/half icons.
     */
    public static void togglePencilMode() {
        if (!penModeActive) {
            settingButton.setImageResource(R.drawable.pencil_active);
            setTrackVisibility(View.VISIBLE);
            penModeActive = true;

            whiteButton = (ImageView) panelView.findViewById(R.id.white_btn);
            blackButton = (ImageView) panelView.findViewById(R.id.black_btn);
            purpleButton = (ImageView) panelView.findViewById(R.id.purple_btn);
            magentaButton = (ImageView) panelView.findViewById(R.id.magenta_btn);
            cyanButton = (ImageView) panelView.findViewById(R.id.cyan_btn);
            blueButton = (ImageView) panelView.findViewById(R.id.blue_btn);
            greenButton = (ImageView) panelView.findViewById(R.id.green_btn);
            yellowButton = (ImageView) panelView.findViewById(R.id.yellow_btn);
            orangeButton = (ImageView) panelView.findViewById(R.id.orange_btn);
            redButton = (ImageView) panelView.findViewById(R.id.red_btn);
            whiteButton.setOnClickListener(colorClickListener);
            blackButton.setOnClickListener(colorClickListener);
            purpleButton.setOnClickListener(colorClickListener);
            magentaButton.setOnClickListener(colorClickListener);
            cyanButton.setOnClickListener(colorClickListener);
            blueButton.setOnClickListener(colorClickListener);
            greenButton.setOnClickListener(colorClickListener);
            yellowButton.setOnClickListener(colorClickListener);
            orangeButton.setOnClickListener(colorClickListener);
            redButton.setOnClickListener(colorClickListener);

            regularView = (ImageView) panelView.findViewById(R.id.regular_view);
            dottedView = (ImageView) panelView.findViewById(R.id.dotted_view);
            regularArrowView = (ImageView) panelView.findViewById(R.id.regular_arrow_view);
            dottedArrowView = (ImageView) panelView.findViewById(R.id.dotted_arrow_view);
            regularLineView = (ImageView) panelView.findViewById(R.id.regular_line_view);
            snakeArrowView = (ImageView) panelView.findViewById(R.id.snake_arrow_view);
            regularView.setOnClickListener(lineClickListener);
            dottedView.setOnClickListener(lineClickListener);
            regularArrowView.setOnClickListener(lineClickListener);
            dottedArrowView.setOnClickListener(lineClickListener);
            regularLineView.setOnClickListener(lineClickListener);
            snakeArrowView.setOnClickListener(lineClickListener);
        } else {
            settingButton.setImageResource(R.drawable.pencil_normal);
            setTrackVisibility(View.GONE);
            // Re-running the main setup returns the multiball icon to its normal drawable for the
            // current sport.
            initViews();
            penModeActive = false;
        }

        if (AppConfig.halfCourt) {
            fullButton.setImageResource(R.drawable.full_normal);
            halfButton.setImageResource(R.drawable.half_active);
        } else {
            fullButton.setImageResource(R.drawable.full_active);
            halfButton.setImageResource(R.drawable.half_normal);
        }
    }

    /**
     * Applies one visibility value to the LinearLayouts track2 to track9, looked up afresh each
     * call; GONE also removes them from the layout.
     */
    private static void setTrackVisibility(int visibility) {
        LinearLayout track2;
        LinearLayout track3;
        LinearLayout track4;
        LinearLayout track5;
        LinearLayout track6;
        LinearLayout track7;
        LinearLayout track8;
        LinearLayout track9;

        track2 = panelView.findViewById(R.id.track2);
        track3 = panelView.findViewById(R.id.track3);
        track4 = panelView.findViewById(R.id.track4);
        track5 = panelView.findViewById(R.id.track5);
        track6 = panelView.findViewById(R.id.track6);
        track7 = panelView.findViewById(R.id.track7);
        track8 = panelView.findViewById(R.id.track8);
        track9 = panelView.findViewById(R.id.track9);

        track2.setVisibility(visibility);
        track3.setVisibility(visibility);
        track4.setVisibility(visibility);
        track5.setVisibility(visibility);
        track6.setVisibility(visibility);
        track7.setVisibility(visibility);
        track8.setVisibility(visibility);
        track9.setVisibility(visibility);
    }

    /**
     * getPanelView and getRootView return the same inflated panel.
     */
    public static View getPanelView() {
        return panelView;
    }

    public static View getRootView() {
        return panelView;
    }

    /**
     * Builds drawable names from the sport number, e.g. sportNumber 3 gives multiball_normal3 and
     * multiball_active3, resolves them by name in this package and shows the normal one;
     * getIdentifier returns 0 when no drawable has that name.
     */
    public static void loadMultiballIcons(Context context) {
        multiballNormalName = "multiball_normal" + AppConfig.sportNumber;
        multiballActiveName = "multiball_active" + AppConfig.sportNumber;
        multiballNormalResId = context.getResources().getIdentifier(multiballNormalName,
                "drawable", context.getPackageName());
        multiballActiveResId = context.getResources().getIdentifier(multiballActiveName,
                "drawable", context.getPackageName());
        multiballButton.setImageResource(multiballNormalResId);
    }

    public static void initCourtTypeButtons(){
        fullButton.setImageResource(AppConfig.halfCourt ? R.drawable.full_normal : R.drawable.full_active);
        halfButton.setImageResource(AppConfig.halfCourt ? R.drawable.half_active : R.drawable.half_normal);
    }

}
