/*
 * Shows a detail screen for one launcher picked by the integer "position" extra. The
 * "launcherTitle" extra goes into a collapsing toolbar, and the launcher's icon goes into a header
 * image. A LauncherInfo built from that position supplies the icon. Its isInstall flag decides
 * what the floating button shows and does. The same object supplies the text for five introduction
 * cards, which getLauncherInfoList builds and LauncherIntroduceInfoAdapter shows in a vertical
 * list.
 */
package renrelin.iconpack.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorletec.iconpack.adapter.LauncherIntroduceInfoAdapter;
import com.dorletec.iconpack.customview.ApplyDialog;
import com.dorletec.iconpack.info.LauncherInfo;
import com.dorletec.iconpack.info.LauncherIntroduceInfo;
import com.dorletec.iconpack.util.IconApply;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import renrelin.iconpack.material.dream.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyActivity extends AppCompatActivity {
    /**
     * Read from the launching intent; a missing extra gives 0, so the first launcher entry is
     * shown.
     */
    private int position;
    /**
     * Built once in onCreate and read by both button listeners and by getLauncherInfoList, so it
     * must be assigned before getLauncherInfoList runs.
     */
    private LauncherInfo mLauncherInfo;
    private String launcherTitle;
    private Toolbar toolbar;
    private FloatingActionButton mFloatingActionButton;
    private ImageView launcherIconImage;
    private RecyclerView mLauncherIntroduceRecyclerView;
    private List<LauncherIntroduceInfo> infoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        //获得传递过来的position
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        launcherTitle = intent.getStringExtra("launcherTitle");
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent so content can draw behind
            // it; the tint manager below then paints status_bar_color into that area.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.status_bar_color);
        //设置toolbar
        toolbar = (Toolbar) findViewById(R.id.apply_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.title_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow just closes this screen and returns to whatever started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.apply_collapsing_toolbar);
        collapsingToolbarLayout.setTitle(launcherTitle);

        launcherIconImage = (ImageView) findViewById(R.id.apply_launcher_icon);
        mLauncherInfo = new LauncherInfo(this, position);


        launcherIconImage.setImageBitmap(mLauncherInfo.launcherIcon);

        mFloatingActionButton = (FloatingActionButton) findViewById(R.id.apply_fab);
        boolean launcherIsInstall = mLauncherInfo.isInstall;
        // If the launcher is not installed, the button shows a download icon and opens an
        // ApplyDialog for it. If it is installed, the button shows an apply icon and calls
        // IconApply.applyTheme with the launcher's id. The choice is made only here in onCreate,
        // so the button keeps this behaviour for the life of this activity instance.
        if (!launcherIsInstall) {
            mFloatingActionButton.setImageResource(R.drawable.app_ic_card_play_download_dark);
            mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ApplyDialog(ApplyActivity.this, mLauncherInfo);
                }
            });

        } else {
            mFloatingActionButton.setImageResource(R.drawable.app_ic_drawer_apply_dark);
            mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IconApply iconApply = new IconApply(ApplyActivity.this, mLauncherInfo.id);
                    iconApply.applyTheme();
                }
            });
        }

        mLauncherIntroduceRecyclerView = (RecyclerView) findViewById(R.id.apply_launcher_introduce_view);
        mLauncherIntroduceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before getLauncherInfoList runs, because that method appends to this
        // field and returns the same object; the assignment on the next line therefore sets the
        // field to itself.
        infoList = new ArrayList<>();
        infoList = getLauncherInfoList();
        mLauncherIntroduceRecyclerView.setAdapter(new LauncherIntroduceInfoAdapter(this, infoList));
    }

    /**
     * Appends five cards to infoList in a fixed order: install status, about, how to use, change
     * wallpaper, change folders. Only the first card's title and content depend on isInstall. The
     * other titles come from string resources and their bodies from mLauncherInfo fields. Calling
     * it a second time would add five more cards to the same list.
     */
    private List<LauncherIntroduceInfo> getLauncherInfoList() {
        LauncherIntroduceInfo oneInfo = new LauncherIntroduceInfo();

        oneInfo.introduceTitle = mLauncherInfo.isInstall ? getResources().getString(R.string.installed_launcher_introduce_title) : getResources().getString(R.string.uninstalled_launcher_introduce_title);
        oneInfo.introduceContent = mLauncherInfo.isInstall ? getResources().getString(R.string.installed_launcher_introduce_content) : getResources().getString(R.string.uninstalled_launcher_introduce_content);
        infoList.add(oneInfo);

        LauncherIntroduceInfo twoInfo = new LauncherIntroduceInfo();
        twoInfo.introduceTitle = getResources().getString(R.string.launcher_introduce_info_about_title);
        twoInfo.introduceContent = mLauncherInfo.aboutLauncherContent;
        infoList.add(twoInfo);

        LauncherIntroduceInfo threeInfo = new LauncherIntroduceInfo();
        threeInfo.introduceTitle = getResources().getString(R.string.launcher_introduce_info_how_to_use_title);
        threeInfo.introduceContent = mLauncherInfo.howToUseLauncherContent;
        infoList.add(threeInfo);

        LauncherIntroduceInfo fourInfo = new LauncherIntroduceInfo();
        fourInfo.introduceTitle = getResources().getString(R.string.launcher_introduce_info_change_wallpaper_title);
        fourInfo.introduceContent = mLauncherInfo.changeWallpaperContent;
        infoList.add(fourInfo);

        LauncherIntroduceInfo fiveInfo = new LauncherIntroduceInfo();
        fiveInfo.introduceTitle = getResources().getString(R.string.launcher_introduce_info_change_folder_title);
        fiveInfo.introduceContent = mLauncherInfo.changeFoldersContent;
        infoList.add(fiveInfo);
        return infoList;
    }
}
