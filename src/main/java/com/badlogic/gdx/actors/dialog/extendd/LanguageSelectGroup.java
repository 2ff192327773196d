/*
 * Shows a 270 by 500 popup listing the game's languages and restarts the game in the one the
 * player taps. LANGUAGE_NAME and LANGUAGE_LOCALE are parallel arrays, and the value saved under
 * SK_LANG is an index into both. loadLanguageSet resolves that index at startup, falling back to
 * the device language, and applies it. setAndSaveGameLanguage saves a new index and restarts from
 * the splash screen, and tapping outside the panel only closes it.
 */
package com.badlogic.gdx.actors.dialog.extendd;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.screens.SplashScreen;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

import java.util.Locale;

public class LanguageSelectGroup extends Group {
   public static final String SK_LANG = "L881V0eS";
   public static final String[] LANGUAGE_NAME = new String[]{"English", "Indonesia", "Русский", "Deutsch", "한국어", "日本語", "中文简体", "中文繁体"};
   public static final Locale[] LANGUAGE_LOCALE;
   public static final float OFFY = 200.0F;

   static {
      // The order must match LANGUAGE_NAME entry for entry, and it should not be reordered:
      // preferences store positions, so reordering would switch existing players to a different
      // language.
      LANGUAGE_LOCALE = new Locale[]{new Locale("en"), new Locale("in"), new Locale("ru"), new Locale("de"), new Locale("ko"), new Locale("ja"), new Locale("zh"), new Locale("zh_rtw")};
   }

   public LanguageSelectGroup() {
      this.setTransform(false);
      this.setSize(270.0F, 500.0F);
      // Oversized invisible actor: a tap outside the panel closes it
      Actor touchArea = new Actor();
      touchArea.setSize(20000.0F, 20000.0F);
      this.addActor(touchArea);
      U.centerBy(touchArea, this);
      touchArea.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            LanguageSelectGroup.this.remove();
         }
      });
      Actor boxImg = UIUtils.getImage("images/ui/setting/aocao-sangong.png", this.getWidth(), this.getHeight(), 15, 15, 15, 15);
      boxImg.setSize(this.getWidth(), this.getHeight());
      this.addActor(boxImg);
      Table tb = new Table();
      // Each row's cell gets a padding of 8 on every side.
      tb.defaults().pad(8.0F, 8.0F, 8.0F, 8.0F);
      tb.setSize(this.getWidth(), this.getHeight());
      Group[] gs = new Group[LANGUAGE_NAME.length];

      for(int i = 0; i < LANGUAGE_NAME.length; ++i) {
         // Calling row() before each add puts every language on its own line.
         tb.row();
         Group g = U.groupUntransform();
         g.setSize(200.0F, 40.0F);
         final int idx = i;
         gs[idx] = g;
         // The label spans the row group's full 200 width.
         VLabel label = UIC.lbBase(LANGUAGE_NAME[idx], g.getWidth(), 32.0F);
         // An untouchable label lets taps fall through to the row group and its listener.
         U.disTouch(label);
         g.addActor(label);
         tb.add(g);
         g.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // A tap saves the choice and restarts the game at once, with no confirmation.
               LanguageSelectGroup.setAndSaveGameLanguage(idx);
            }
         });
      }

      this.addActor(tb);
      Actor arrow = UIUtils.getImage("images/ui/touxiang-jt.png");
      // The arrow is centered on the panel's right edge at height 200, then rotated 90 degrees and
      // pushed right by half its height.
      arrow.setPosition(this.getWidth(), 200.0F, Align.center);
      arrow.setRotation(90.0F);
      arrow.moveBy(arrow.getHeight() / 2.0F, 0.0F);
      this.addActor(arrow);
   }

   public static int loadLanguageSet() {
      // -1 means nothing was saved, and any value outside the array range is also treated as
      // unset.
      int index = MainGame.instance.getMyPreferences().getInteger(SK_LANG, -1);
      if (index < 0 || index >= LANGUAGE_LOCALE.length) {
         // No valid saved choice: fall back to the device language, else the first entry
         for(int i = 0; i < LANGUAGE_LOCALE.length; ++i) {
            // Only the language part is compared and the first match wins, so a device set to zh
            // picks index 6.
            if (MainGame.instance.getDefaultLocale().getLanguage().equals(LANGUAGE_LOCALE[i].getLanguage())) {
               index = i;
               break;
            }
         }

         // With no device match, the first entry, English, is used.
         if (index < 0) {
            index = 0;
         }

         if (index >= LANGUAGE_LOCALE.length) {
            index = 0;
         }

         // Stored without a flush call here, unlike setAndSaveGameLanguage.
         MainGame.instance.getMyPreferences().putInteger(SK_LANG, index);
      }

      // The language is applied on every call, whether the index was saved earlier or just
      // resolved.
      MainGame.instance.setLanguage(LANGUAGE_LOCALE[index].getLanguage());
      return index;
   }

   /**
    * index must be a valid index into LANGUAGE_LOCALE. Resources are reloaded, cached screens are
    * dropped, and the game restarts from SplashScreen with isLoadRes false, so assets load again
    * in the new language.
    */
   public static void setAndSaveGameLanguage(int index) {
      // Flushing before the screen change keeps the choice even if the app closes during the
      // reload.
      MainGame.instance.getMyPreferences().putInteger(SK_LANG, index).flush();
      MainGame.instance.setLanguage(LANGUAGE_LOCALE[index].getLanguage());
      MainGame.instance.setResources(R.class);
      OrchardM.clearInstanceScreenCache();
      ActiveScreenSaveDragonfly.instance = null;
      SplashScreen.isLoadRes = false;
      MainGame.instance.setScreen(new SplashScreen());
   }
}
