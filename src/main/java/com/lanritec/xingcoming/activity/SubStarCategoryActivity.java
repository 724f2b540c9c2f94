/*
 * Lists the stores of one role category, passed as the "RoleVO" extra, with a letter side bar for
 * jumping through the list. initViews wires the side bar, its letter dialog and the pinyin
 * helpers, then loadData runs SubStarListTask. chooseStore runs SubStarChoiceTask for a picked
 * store. assignSortLetters gives each store its index letter, and a PinyinComparator is created
 * alongside it in a package-visible field.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.sortlistview.CharacterParser;
import com.lanritec.xingcoming.view.sortlistview.PinyinComparator;
import com.lanritec.xingcoming.view.sortlistview.SideBar;
import com.lanritec.xingcoming.view.sortlistview.SortAdapter;

import app.entity.StoreInfo;
import app.entity.UserRole;
import app.request.StarCommodityList;
import app.request.StoreList;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门分类明星分类界面
 */
public class SubStarCategoryActivity extends BaseActivity {

    SortAdapter adapter;
    ListView listView;
    StoreList dataList = new StoreList();
    UserRole roleVO;
    StarCommodityList storeInfo = new StarCommodityList();
    boolean choiceStarFromApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_star_category);
        initViews();
    }

    private void initViews() {
        // The "RoleVO" extra must be present, since its roleName is read straight away for the
        // title.
        roleVO = (UserRole)getIntent().getSerializableExtra("RoleVO");
        choiceStarFromApply = getIntent().getBooleanExtra("isChoiceStarFromApply", false);
        setTitleText(roleVO.roleName);

        listView = (ListView)findViewById(R.id.lv);
        sideBar = (SideBar)findViewById(R.id.sidrbar);
        dialogText = (TextView)findViewById(R.id.dialog);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SubStarSideBarListener(this));
        setRetryCallback(new SubStarReloadListener(this));
        loadData();
    }

    final void chooseStore(String storeNbr, String storeName) {
        new SubStarChoiceTask(this, storeNbr, storeName).run();
    }

    final void loadData() {
        new SubStarListTask(this).run();
    }

    private SideBar sideBar;
    private TextView dialogText;
    private CharacterParser characterParser;
    ArrayList sortedStores;
    PinyinComparator pinyinComparator;

    // 为每一项设置排序用的首字母
    List assignSortLetters(List inputList) {
        // Updates the StoreInfo items in place and returns the same list object.
        for (int i = 0; i < inputList.size(); i++) {
            StoreInfo info = (StoreInfo)inputList.get(i);
            // Names whose first character is a Latin letter go under "#". Other names are
            // converted to pinyin and filed under its first letter in upper case, falling back to
            // "#" when that letter is not A to Z. For example, "Abc" gets "#", while a name whose
            // pinyin starts with "m" gets "M". storeName must be non-empty, since charAt(0) is
            // read.
            if (String.valueOf(info.storeName.charAt(0)).matches("^[a-zA-Z]*")) {
                info.setSortLetter("#");
            } else {
                String pinyin = characterParser.convertToPinyin(info.storeName);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    info.setSortLetter(sortString.toUpperCase());
                } else {
                    info.setSortLetter("#");
                }
            }
        }
        return inputList;
    }

}
