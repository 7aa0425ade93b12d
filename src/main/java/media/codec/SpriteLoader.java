/*
 * Loads a sprite animation description from a JSON file: canvas size, frame rate, frame count and,
 * for each sprite, a tag and a list of transform matrices that the runtime packs into one byte
 * buffer. loadFromFile reads the whole file, parses it and validates each field in a fixed order.
 * It fills the public fields and three parallel lists, where index i of tags, matrixCounts and
 * matrices all describe the same sprite. It returns 0 on success or a negative code whose size
 * tells which stage failed.
 */
package media.codec;

import android.text.TextUtils;

import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpriteLoader {

    /**
     * Set by loadFromFile from cwidth, cheight, fps and frames; each is positive when the load
     * returned 0.
     */
    public int fps, frames, width, height;
    /**
     * One entry per accepted sprite. The lists are never cleared here, so a second call appends to
     * them, and a call that fails on a later sprite keeps the entries of the earlier ones.
     */
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<Integer> matrixCounts = new ArrayList<>();
    public ArrayList<byte[]> matrices = new ArrayList<>();

    /**
     * File-level checks return small codes directly (-1 empty path, -2 missing, -3 not a regular
     * file, -4 empty file, -10 no stream, -20 short read). Parse failures get -100 and then -1000
     * added, so a missing cwidth gives -10, then -110, then -1110.
     */
    public int loadFromFile(final String filePath) {
        int result = 0;
        if (TextUtils.isEmpty(filePath)) {
            return -1;
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                return -2;
            }
    
            if (!file.isFile()) {
                return -3;
            }
    
            final long length = file.length();
            if (length <= 0) {
                return -4;
            }
    
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
    
            if (inputStream == null) {
                return -10;
            }
    
            // A single read call must fill the whole buffer. If it throws, readLength stays 0 and
            // the check below returns -20.
            int readLength = 0;
            byte[] byteData = new byte[(int) length];
            try {
                readLength = inputStream.read(byteData);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
    
            if (length != readLength) {
                return -20;
            }
    
            if (byteData.length > 0) {
                String jsonContent = null;
                try {
                    jsonContent = new String(byteData, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
    
                // This return skips the -1000 offset applied at the end, so the code is written
                // with the offset already included.
                if (jsonContent == null || jsonContent.length() <= 0) {
                    return -1010;
                }
    
                JSONObject root = null;
                try {
                    root = new JSONObject(jsonContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
    
                // A null root means the text did not parse as a JSON object: -11 becomes -111 and
                // then -1111. An empty object "{}" gives -2, then -102, then -1102.
                if (root == null) {
                    result = -11;
                } else {
                    if (root.length() <= 0) {
                        result = -2;
                    } else {
                        result = 0;
                        // optInt falls back to result, which is 0 here, so a missing or
                        // non-numeric key fails the positive check the same way an explicit 0
                        // does.
                        width = root.optInt("cwidth", result);
                        if (width <= 0) {
                            result = -10;
                        } else {
                            result = 0;
                            height = root.optInt("cheight", result);
                            if (height <= 0) {
                                result = -11;
                            } else {
                                result = 0;
                                fps = root.optInt("fps", result);
                                if (fps <= 0) {
                                    result = -12;
                                } else {
                                    result = 0;
                                    frames = root.optInt("frames", result);
                                    if (frames <= 0) {
                                        result = -13;
                                    } else {
                                        // Any failing sprite breaks out of the loop with a code
                                        // from -20 to -23, and the sprites already added stay in
                                        // the lists.
                                        JSONArray jsonSprites = root.optJSONArray("sprites");
                                        if (jsonSprites == null || jsonSprites.length() <= 0) {
                                            result = -14;
                                        } else {
                                            JSONObject spriteInfo;
                                            String tag;
                                            JSONArray jsonMatices;
                                            byte[] matrixData;
                                            for (int i = 0; i < jsonSprites.length(); i++) {
                                                spriteInfo = jsonSprites.optJSONObject(i);
                                                if (spriteInfo == null || spriteInfo.length() <= 0) {
                                                    result = -20;
                                                    break;
                                                }
                                                tag = spriteInfo.optString("tag");
                                                if (TextUtils.isEmpty(tag)) {
                                                    result = -21;
                                                    break;
                                                }
                                                jsonMatices = spriteInfo.optJSONArray("matrices");
                                                if (jsonMatices == null || jsonMatices.length() <= 0) {
                                                    result = -22;
                                                    break;
                                                }
                                                matrixData = null;
                                                // do/while(false) gives a block that break can leave
                                                // early. Each failing exit leaves matrixData null,
                                                // which the check after the block turns into -23.
                                                // The tag and length tests here repeat checks
                                                // already passed above.
                                                do {
                                                    if (TextUtils.isEmpty(tag)) {
                                                        break;
                                                    }
                                                    if (jsonMatices.length() <= 0) {
                                                        break;
                                                    }
                                                    // One buffer holds every matrix of this sprite;
                                                    // fillMatrixData writes matrix j into it, and any
                                                    // nonzero return is treated as failure.
                                                    matrixData = VVGiftPlayerRuntime.allocMatrixBuffer(jsonMatices.length());
                                                    if (matrixData == null) {
                                                        break;
                                                    }
                                                    
                                                    for (int j = 0; j < jsonMatices.length(); j++) {
                                                        JSONObject jsonObjMatrix = jsonMatices.optJSONObject(j);
                                                        if (jsonObjMatrix == null) {
                                                            matrixData = null;
                                                            break;
                                                        }
                                                        // An empty object stands for a matrix of all zeros.
                                                        if (jsonObjMatrix.length() <= 0) {
                                                            result = VVGiftPlayerRuntime.fillMatrixData(matrixData, j, 0, 0, 0, 0, 0, 0, 0);
                                                            if (result != 0) {
                                                                matrixData = null;
                                                                break;
                                                            }
                                                        } else {
                                                            // Only the number of keys is checked, not their
                                                            // names. A key that is absent reads as NaN through
                                                            // optDouble, so seven keys with other names still
                                                            // pass.
                                                            if (jsonObjMatrix.length() < 7) {
                                                                matrixData = null;
                                                                break;
                                                            }
                                                            // result is overwritten here. A nonzero code from
                                                            // fillMatrixData is therefore replaced by -23 below
                                                            // instead of being reported.
                                                            result = VVGiftPlayerRuntime.fillMatrixData(matrixData, j,
                                                                    (float) jsonObjMatrix.optDouble("ia"),
                                                                    (float) jsonObjMatrix.optDouble("iw"),
                                                                    (float) jsonObjMatrix.optDouble("ih"),
                                                                    (float) jsonObjMatrix.optDouble("a"),
                                                                    (float) jsonObjMatrix.optDouble("d"),
                                                                    (float) jsonObjMatrix.optDouble("tx"),
                                                                    (float) jsonObjMatrix.optDouble("ty"));
                                                            if (result != 0) {
                                                                matrixData = null;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                } while (false);
    
                                                // Example: with two sprites where the second has a
                                                // null matrix entry, the first sprite stays in the
                                                // lists and the call returns -23, then -123, then
                                                // -1123.
                                                if (matrixData == null || matrixData.length <= 0) {
                                                    result = -23;
                                                    break;
                                                }
                                                
                                                tags.add(tag);
                                                matrixCounts.add(jsonMatices.length());
                                                matrices.add(matrixData);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Errors while parsing the JSON content are offset by -100
                    if (result != 0) {
                        result -= 100;
                    }
                }
            } else {
                result = -10;
            }
        }

        // Every code that reaches this point, parse failures included, gets the extra -1000; the
        // early returns above skip it.
        if (result != 0) {
            result += -1000;
        }
        return result;
    }


}
