/*
 * Builds one framed ad image per Ad on a background task and hands the results to a listener.
 * doInBackground calls loadFrames, which decodes the bundled "ad_frame.png" once and then, for
 * each ad, fetches ad.imageUrl through Glide, draws it into the frame's window and overlays the
 * frame. The composite is encoded as PNG bytes and wrapped in a ByteArraySource for an
 * org.andengine.opengl.c.b.a_2. An ad that throws one of the caught exceptions is printed and
 * skipped, so the result can be shorter than the input and positions need not match. onPostExecute
 * reads the ads field that loadFrames stored and passes it with the results to the listener.
 */
package com.renmelin.levelcomplete;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.pelvedex.imotracking.model.Ad;
import com.renmelin.manager.GameManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.andengine.g.c_2;

final public class AdFrameLoader extends AsyncTask<Ad, Void, org.andengine.opengl.c.c.d[]>
{
    /**
     * Serves the encoded PNG bytes; each a() call opens a fresh stream over the same array, so the
     * bytes can be read more than once.
     */
    static final private class ByteArraySource implements org.andengine.g.a.d.a.a_2
    {
        private byte[] data;
        
        public ByteArraySource(byte[] pData)
        {
            this.data = pData;
        }
        
        @Override
        public final InputStream a() throws IOException
        {
            return new ByteArrayInputStream(this.data);
        }
    }
    
    /**
     * Written by loadFrames on the worker thread and read later by onPostExecute; null until the
     * task has run.
     */
    private Ad[] ads;
    
    @Override
    protected final org.andengine.opengl.c.c.d[] doInBackground(final Ad... params)
    {
        return loadFrames(params);
    }
    
    @Override
    protected final void onPostExecute(org.andengine.opengl.c.c.d[] result)
    {
        // With no listener the loaded results are simply discarded.
        if (listener != null)
            listener.onFramesLoaded(ads, result);
    }

    public static interface LoadListener
    {
        public abstract void onFramesLoaded(Ad[] ads, final org.andengine.opengl.c.c.d[] result);
    }
    public LoadListener listener;
    
    public AdFrameLoader(LoadListener listener)
    {
        this.listener = listener;
    }
    
    private final org.andengine.opengl.c.c.d[] loadFrames(final Ad... ads)
    {
        this.ads = ads;
        List<org.andengine.opengl.c.c.d> frames = new ArrayList<org.andengine.opengl.c.c.d>();
        
        InputStream in = null;
        try
        {
            in = GameManager.getInstance().context.getAssets().open("ad_frame.png");
            Bitmap frameBmp = BitmapFactory.decodeStream(in);
            
            for (int i = 0; i < ads.length; i++)
            {
                // The window is 107 by 107 px with its top-left corner at (8, 24) inside the 137
                // by 145 composite.
                final RectF START = new RectF(8, 24, 115, 131);
                Ad ad = ads[i];
                Bitmap template = null;
                ByteArraySource frameSource = null;
                ByteArrayOutputStream baos = null;
                org.andengine.opengl.c.a_2 frame = null;
                try
                {
                    RequestManager requestManager = Glide.with(GameManager.getInstance().context);
                    Uri uri = Uri.parse(ad.imageUrl);
                    DrawableTypeRequest<Uri> response = (DrawableTypeRequest<Uri>) requestManager.from(Uri.class).load(uri);
                    // get() blocks until Glide finishes, which is acceptable here because this
                    // runs inside doInBackground; SIZE_ORIGINAL fetches the image at full size
                    // before it is scaled.
                    template = response.asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    // Draw the ad image inside the frame's window, then the frame on top of it.
                    Bitmap bmp = Bitmap.createBitmap(137, 145, Bitmap.Config.ARGB_4444);
                    Canvas tempCanvas = new Canvas(bmp);
                    Paint tempPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    // A null source rectangle scales the whole ad image into START, ignoring its
                    // aspect ratio.
                    tempCanvas.drawBitmap(template, null, START, tempPaint);
                    // Drawn second so the frame covers the edges of the ad image.
                    tempCanvas.drawBitmap(frameBmp, 0, 0, tempPaint);
                    baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 0 has no effect.
                    bmp.compress(Bitmap.CompressFormat.PNG, 0, baos);
                    frameSource = new ByteArraySource(baos.toByteArray());
                    frame = new org.andengine.opengl.c.b.a_2(GameManager.getInstance().engine.i, frameSource);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                catch (ExecutionException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    c_2.a(baos);
                }
                
                // frame is still null when any step above threw, so that ad adds nothing.
                if (frame != null)
                {
                    frame.f();
                    frames.add(new org.andengine.opengl.c.c.d(frame, 0, 0, frame.a(), frame.b(), (byte) 0));
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            c_2.a(in);
        }
        // The array length equals the number of ads that succeeded; it is zero if the frame asset
        // could not be opened.
        return frames.toArray(new org.andengine.opengl.c.c.d[frames.size()]);
    }
}
