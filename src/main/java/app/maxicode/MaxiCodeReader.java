package app.maxicode;

import app.maxicode.decoder.MaxiCodeDecoder;

import java.util.Map;

import app.barcode.ChecksumError;
import app.barcode.DecodeHint;
import app.barcode.BarcodeFormat;
import app.barcode.BinaryImage;
import app.barcode.BarcodeReader;
import app.barcode.DecodeResult;
import app.barcode.FormatError;
import app.barcode.NotFoundError;
import app.barcode.ResultMetadataType;
import app.barcode.ResultPoint;

import app.barcode.common.BitMatrix;
import app.barcode.common.DecoderResult;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements BarcodeReader {

  /**
   * The grid is sampled at 30 columns by 33 rows, one bit per module, whatever the image size.
   */
  public static final int MATRIX_WIDTH = 30;
  public static final int MATRIX_HEIGHT = 33;

  /**
   * Shared empty array, since the pure-image path locates no finder points to report.
   */
  public static final ResultPoint[] EMPTY_RESULT_POINTS = new ResultPoint[0];

  public final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result
   * @throws NotFoundError if a MaxiCode cannot be found
   * @throws FormatError if a MaxiCode cannot be decoded
   * @throws ChecksumError if error correction fails
   */
  @Override
  public DecodeResult decode(BinaryImage image) throws NotFoundError, ChecksumError, FormatError {
    return decode(image, null);
  }

  @Override
  public DecodeResult decode(BinaryImage image, Map<DecodeHint, ?> hints)
      throws NotFoundError, ChecksumError, FormatError {

    // Only pure images are handled. The hint's value is ignored, but without the key every call
    // fails as not found.
    if (hints == null || !hints.containsKey(DecodeHint.PURE_BARCODE)) {
      throw NotFoundError.getNotFoundInstance();
    }

    BitMatrix bits = buildBitMatrix(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    DecodeResult result = new DecodeResult(decoderResult.getText(),
                                               decoderResult.getRawBytes(),
                                               EMPTY_RESULT_POINTS,
                                               BarcodeFormat.MAXICODE);
    // Metadata is added only when the decoder reports a level.
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it.
   */
  private static BitMatrix buildBitMatrix(BitMatrix image) throws NotFoundError {

    // Null means the image has no black pixels. Otherwise the array holds left, top, width and
    // height, and the code is assumed to fill that box.
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundError.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BitMatrix matrix = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // For example, with height 330 the rows are read at 5, 15, 25, and so on, from top.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      // Each sample sits in the middle of its cell. For example, with width 300 a cell is 10 wide:
      // even rows read x=5, 15, and so on, while odd rows read x=10, 20, and so on.
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are offset by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.get(ix, iy)) {
          matrix.set(x, y);
        }
      }
    }
    return matrix;
  }

}
