// Stand-in for the libGDX GIF recorder (a desktop debug tool published outside the registries served
// here). The game makes it only on the desktop backend. E shows or hides the capture frame, T starts
// and stops a recording, F sets the frame to the whole window; with a touch, CTRL resizes the frame
// and SHIFT moves it. A finished recording is written as PNG frames to .gifimages and as one
// animated GIF to gifexport (local files).
package com.badlogic.gdx.gifrecorder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Draws the capture frame in window pixels through a temporary ortho projection, ending the
 * caller's batch if it was drawing, restarting it afterwards and restoring its projection. While
 * recording, each time the accumulated frame time reaches 60 / fps it copies the framed pixels
 * with glReadPixels, flips the rows top-first and keeps them as raw RGBA bytes. Stopping calls
 * save, which builds opaque Pixmaps on the calling thread and then writes the files on a new
 * thread. The volatile saving flag and progress value are shared with that thread: they lock E and
 * T and drive the progress bar.
 */
public class GifRecorder {
    private final Batch batch;
    private final Matrix4 savedProjection = new Matrix4();
    private final Array<byte[]> frames = new Array<>();
    private TextureRegion pixel;
    private float x = -150, y = -150, width = 300, height = 300, offsetX, offsetY, frameTime, speed = 1;
    private int fps = 30;
    private boolean visible, recording;
    private volatile boolean saving;
    private volatile float progress;

    public GifRecorder(Batch batch) {
        this.batch = batch;
    }

    /** Called once a frame, after the stage is drawn. */
    public void update() {
        if (pixel == null) {
            Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pm.setColor(Color.WHITE);
            pm.fill();
            pixel = new TextureRegion(new Texture(pm));
            pm.dispose();
        }
        if (Gdx.input.isKeyJustPressed(Keys.E) && !saving) {
            // Hiding the frame while recording drops the frames unsaved.
            recording = false;
            frames.clear();
            visible = !visible;
        }
        if (!visible) return;
        if (Gdx.input.isKeyJustPressed(Keys.T) && !saving) {
            if (!recording) {
                frames.clear();
                recording = true;
            } else {
                recording = false;
                save();
            }
        } else if (Gdx.input.isKeyJustPressed(Keys.F)) {
            offsetX = offsetY = 0;
            x = Gdx.graphics.getWidth() * -0.5f;
            y = Gdx.graphics.getHeight() * -0.5f;
            width = Gdx.graphics.getWidth();
            height = Gdx.graphics.getHeight();
        }
        int sw = Gdx.graphics.getWidth(), sh = Gdx.graphics.getHeight();
        savedProjection.set(batch.getProjectionMatrix());
        batch.setProjectionMatrix(batch.getProjectionMatrix().setToOrtho(0, sw, 0, sh, 0, 1));
        boolean wasDrawing = batch.isDrawing();
        if (wasDrawing) batch.end();
        batch.begin();
        batch.setColor(Color.YELLOW);
        if (Gdx.input.isTouched() && Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
            // Resize around the centre: the half-size is the distance to the touch (y up).
            batch.setColor(Color.GREEN);
            float hw = Math.abs(sw / 2 + offsetX - Gdx.input.getX());
            float hh = Math.abs(sh / 2 + offsetY - (sh - Gdx.input.getY()));
            x = -hw;
            y = -hh;
            width = hw * 2;
            height = hh * 2;
        }
        if (Gdx.input.isTouched() && Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
            batch.setColor(Color.ORANGE);
            offsetX = Gdx.input.getX() - sw / 2;
            offsetY = (sh - Gdx.input.getY()) - sh / 2;
        }
        if (recording) batch.setColor(Color.RED);
        float left = x + sw / 2 + offsetX, bottom = y + sh / 2 + offsetY;
        batch.draw(pixel, left, bottom, width, 1);
        batch.draw(pixel, left, bottom + height, width, 1);
        batch.draw(pixel, left, bottom, 1, height);
        batch.draw(pixel, left + width, bottom, 1, height + 1);
        if (saving) {
            batch.setColor(Color.BLACK);
            batch.draw(pixel, sw / 2 - 100, sh / 2 - 25, 200, 50);
            float t = progress;
            batch.setColor(Color.GREEN.r * t + Color.RED.r * (1 - t), Color.GREEN.g * t + Color.RED.g * (1 - t),
                    Color.GREEN.b * t + Color.RED.b * (1 - t), 1);
            batch.draw(pixel, sw / 2 - 100, sh / 2 - 25, 200 * t, 50);
        }
        batch.setColor(Color.WHITE);
        if (recording && (frameTime += Gdx.graphics.getDeltaTime() * 61 * speed) >= 60 / fps) {
            // The 1-pixel border is left out of the capture.
            int w = (int) width - 2, h = (int) height - 2, row = w * 4;
            ByteBuffer buf = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
            Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
            Gdx.gl.glReadPixels((int) left + 1, (int) bottom + 1, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, buf);
            byte[] pixels = new byte[w * h * 4];
            // GL rows come bottom first; flip them.
            for (int j = 0; j < h; j++) {
                buf.position((h - j - 1) * row);
                buf.get(pixels, j * row, row);
            }
            frames.add(pixels);
            frameTime = 0;
        }
        batch.end();
        batch.setProjectionMatrix(savedProjection);
        if (wasDrawing) batch.begin();
    }

    private void save() {
        if (saving) return;
        saving = true;
        progress = 0;
        final Array<Pixmap> pixmaps = new Array<>();
        final int w = (int) width - 2, h = (int) height - 2;
        Color color = new Color();
        for (byte[] frame : frames) {
            Pixmap pm = new Pixmap(w, h, Pixmap.Format.RGBA8888);
            BufferUtils.copy(frame, 0, pm.getPixels(), frame.length);
            // GIF frames are opaque.
            for (int px = 0; px < w; px++) {
                for (int py = 0; py < h; py++) {
                    color.set(pm.getPixel(px, py));
                    if (color.a <= 0.999f) {
                        color.a = 1;
                        pm.setColor(color);
                        pm.drawPixel(px, py);
                    }
                }
            }
            pixmaps.add(pm);
        }
        frames.clear();
        final FileHandle imagesDir = Gdx.files.local(".gifimages"), exportDir = Gdx.files.local("gifexport");
        final int delay = 100 / fps;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    imagesDir.deleteDirectory();
                    exportDir.mkdirs();
                    FileHandle gif = exportDir.child("recording" + System.currentTimeMillis() + ".gif");
                    ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
                    ImageOutputStream out = ImageIO.createImageOutputStream(gif.file());
                    writer.setOutput(out);
                    writer.prepareWriteSequence(null);
                    for (int i = 0; i < pixmaps.size; i++) {
                        Pixmap pm = pixmaps.get(i);
                        PixmapIO.writePNG(imagesDir.child(i + ".png"), pm);
                        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                        for (int py = 0; py < h; py++)
                            for (int px = 0; px < w; px++)
                                image.setRGB(px, py, pm.getPixel(px, py) >>> 8);
                        writer.writeToSequence(new IIOImage(image, null, frameMetadata(writer, image, delay)), null);
                        pm.dispose();
                        progress = (i + 1f) / pixmaps.size;
                    }
                    writer.endWriteSequence();
                    out.close();
                    Gdx.app.log(":GifRecorder", "saved " + gif.path());
                } catch (Exception e) {
                    Gdx.app.error(":GifRecorder", "export failed", e);
                } finally {
                    saving = false;
                }
            }
        }).start();
    }

    /** Per-frame delay (hundredths of a second) and endless looping. */
    private static IIOMetadata frameMetadata(ImageWriter writer, BufferedImage image, int delay) throws Exception {
        IIOMetadata meta = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), null);
        String format = meta.getNativeMetadataFormatName();
        IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
        IIOMetadataNode gce = new IIOMetadataNode("GraphicControlExtension");
        gce.setAttribute("disposalMethod", "none");
        gce.setAttribute("userInputFlag", "FALSE");
        gce.setAttribute("transparentColorFlag", "FALSE");
        gce.setAttribute("delayTime", Integer.toString(delay));
        gce.setAttribute("transparentColorIndex", "0");
        root.appendChild(gce);
        IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
        IIOMetadataNode app = new IIOMetadataNode("ApplicationExtension");
        app.setAttribute("applicationID", "NETSCAPE");
        app.setAttribute("authenticationCode", "2.0");
        app.setUserObject(new byte[]{1, 0, 0});
        apps.appendChild(app);
        root.appendChild(apps);
        meta.setFromTree(format, root);
        return meta;
    }
}
