/*
 * Object-plus-two-ints holder whose constructor decides its job. It can hold a view with its
 * laid-out top and left, or an MP4 stsz sample-size table read through SampleSizeHolder. For a
 * table, layoutTop is the fixed sample size (-1 when sizes vary) and layoutLeft is the sample
 * count.
 */
package behavior;

import android.util.SparseArray;
import android.view.View;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import mp4.SampleBox;
import mp4.SampleSizeHolder;

public final class ViewOffsetHelper implements SampleSizeHolder {

  // Holds the view, the sample data or another payload, depending on the constructor used
  public final Object view;

  public int layoutTop;
  public int layoutLeft;

  public ViewOffsetHelper(int first, int second, SparseArray values) {
    layoutTop = first;
    layoutLeft = second;
    view = values;
  }

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  public ViewOffsetHelper(SampleBox stsz, Format sampleFormat) {
    view = stsz.data;
    ((ParsableByteArray) view).setPosition(12);
    int sampleSize = ((ParsableByteArray) view).readUnsignedIntToInt();
    if ("audio/raw".equals(sampleFormat.sampleMimeType)) {
      int pcmFrameSize = Util.getPcmFrameSize(sampleFormat.pcmEncoding, sampleFormat.channelCount);
      // For raw PCM the size must be a nonzero multiple of the frame size. 16-bit stereo has frame
      // size 4, so an stsz size of 6 becomes 4.
      if (sampleSize == 0 || sampleSize % pcmFrameSize != 0) {
        Log.w("AtomParsers", "Audio sample size mismatch. stsd sample size: " + pcmFrameSize +
                ", stsz sample size: " + sampleSize);
        sampleSize = pcmFrameSize;
      }
    }
    // Zero means sizes are listed per sample. It becomes -1 so that readNextSampleSize reads each
    // size from the data.
    layoutTop = sampleSize == 0 ? -1 : sampleSize;
    layoutLeft = ((ParsableByteArray) view).readUnsignedIntToInt();
  }

  public ViewOffsetHelper(byte[] data, int first, int second) {
    view = data;
    layoutTop = first;
    layoutLeft = second;
  }

  @Override
  public int getFixedSampleSize() {
    return layoutTop;
  }

  @Override
  public int getSampleCount() {
    return layoutLeft;
  }

  @Override
  public int readNextSampleSize() {
    return layoutTop == -1 ?
            ((ParsableByteArray) view).readUnsignedIntToInt() : layoutTop;
  }
}
