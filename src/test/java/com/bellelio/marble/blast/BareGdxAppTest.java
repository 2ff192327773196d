package com.bellelio.marble.blast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BareGdxAppTest {
    static int frames;
    static int taps;
    static SpriteBatch batch;

    public static class BareActivity extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new ApplicationAdapter() {
                @Override
                public void create() {
                    batch = new SpriteBatch();
                    Gdx.input.setInputProcessor(new InputAdapter() {
                        @Override
                        public boolean touchDown(int x, int y, int pointer, int button) {
                            taps++;
                            return true;
                        }
                    });
                }

                @Override
                public void render() {
                    batch.begin();
                    batch.draw(new Texture(4, 4, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888), 0, 0);
                    batch.end();
                    frames++;
                }
            }, new AndroidApplicationConfiguration());
        }
    }

    @Test
    public void runsFramesAndTaps() {
        GameHarness<BareActivity> h = new GameHarness<>(BareActivity.class).surface(480, 800).frames(3);
        assertNotNull(batch);
        assertEquals(3, frames);
        h.tap(100, 100);
        assertEquals(1, taps);
        assertEquals(5, frames);
    }
}
