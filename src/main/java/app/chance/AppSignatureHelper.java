/*
 * Computes an MD5 fingerprint of the app's own signing certificates and keeps it, with the package
 * name, in public fields filled once by the constructor. The path runs from the package name, to
 * the MD5 of its UTF-8 bytes, to the package's signer list, to one MD5 over each signer's bytes in
 * order. When masked is true, each signer's bytes are first XORed with that name digest. Every
 * failure along the path yields null instead of an exception. Two static helpers read the
 * package's last update time and write a given time into private SharedPreferences.
 */
package app.chance;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSignatureHelper {
   /**
    * Set from context.getPackageName() before the emptiness check, so it stays null only when the
    * context or its PackageManager is null.
    */
   public String packageName = null;
   /**
    * Holds the 16-byte MD5 result, or null when any step of computeSignatureHash failed.
    */
   public byte[] signatureHash = null;

   /**
    * Runs the whole computation right away, so callers read signatureHash after construction; the
    * same certificates give different digests for masked true and false.
    */
   public AppSignatureHelper(Context context, boolean masked) {
      this.signatureHash = this.computeSignatureHash(context, masked);
   }

   /**
    * Returns PackageInfo.lastUpdateTime for this package, or 0 when the lookup throws, so 0 stands
    * for "unknown".
    */
   public static long getLastUpdateTime(Context context) {
      String packageName = context.getPackageName();

      long lastUpdateTime;
      try {
         lastUpdateTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
      } catch (Exception e) {
         e.printStackTrace();
         lastUpdateTime = 0L;
      }

      return lastUpdateTime;
   }

   /**
    * Stores the time under a fixed preferences file and key in private mode (0). Returns false
    * only for a null context, preferences object or editor, and true once the value has been
    * written.
    */
   public static boolean saveLastUpdateTime(Context context, long lastUpdateTime) {
      if (context == null) {
         return false;
      } else {
         SharedPreferences preferences = context.getSharedPreferences("lm_52af7d96", 0);
         if (preferences == null) {
            return false;
         } else {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor == null) {
               return false;
            } else {
               editor.putLong("lm_9a0f3f5e", lastUpdateTime);
               // apply() queues an asynchronous write and commit() then writes synchronously, so
               // the value is on disk when the method returns.
               editor.apply();
               editor.commit();
               return true;
            }
         }
      }
   }

   /**
    * Each step either feeds the next or returns null, so callers only see a digest or null. It
    * also records packageName as a side effect.
    */
   public final byte[] computeSignatureHash(Context context, boolean masked) {
      if (context == null) {
         return null;
      } else {
         PackageManager packageManager = context.getPackageManager();
         if (packageManager == null) {
            return null;
         } else {
            String name = context.getPackageName();
            this.packageName = name;
            if (TextUtils.isEmpty(name)) {
               return null;
            } else {
               // MD5 of the package name, used as the mask key
               byte[] key;
               // Breaking out keeps the digest in key, and falling through to the end sets key to
               // null. After the block, key is therefore either the 16-byte digest or null.
               hashName: {
                  try {
                     key = this.packageName.getBytes("UTF-8");
                  } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
                     key = null;
                  } catch (Exception e) {
                     e.printStackTrace();
                     key = null;
                  }

                  if (key != null && key.length > 0) {
                     MessageDigest nameDigest;
                     try {
                        nameDigest = MessageDigest.getInstance("MD5");
                     } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        nameDigest = null;
                     } catch (Exception e) {
                        e.printStackTrace();
                        nameDigest = null;
                     }

                     if (nameDigest != null) {
                        boolean updated = true;
                        try {
                           nameDigest.update(key);
                        } catch (Exception e) {
                           e.printStackTrace();
                           updated = false;
                        }

                        if (updated) {
                           key = nameDigest.digest();
                           break hashName;
                        }
                     }
                  }

                  key = null;
               }

               // The name digest is needed even when masked is false: without it the method
               // returns null, whatever the masked flag.
               if (key != null && key.length > 0) {
                  PackageInfo packageInfo;
                  try {
                     // On API 28 and later the request uses GET_SIGNING_CERTIFICATES (134217728),
                     // read below through signingInfo; older releases use GET_SIGNATURES (64),
                     // read through signatures.
                     if (Build.VERSION.SDK_INT >= 28) {
                        packageInfo = packageManager.getPackageInfo(this.packageName, 134217728);
                     } else {
                        packageInfo = packageManager.getPackageInfo(this.packageName, 64);
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     e.printStackTrace();
                     packageInfo = null;
                  } catch (Exception e) {
                     e.printStackTrace();
                     packageInfo = null;
                  } catch (Throwable e) {
                     e.printStackTrace();
                     packageInfo = null;
                  }

                  if (packageInfo == null) {
                     return null;
                  } else {
                     Signature[] signers;
                     if (Build.VERSION.SDK_INT >= 28) {
                        SigningInfo signingInfo = packageInfo.signingInfo;
                        if (signingInfo == null) {
                           return null;
                        }

                        signers = signingInfo.getApkContentsSigners();
                     } else {
                        signers = packageInfo.signatures;
                     }

                     // A missing or empty signer list gives null, not the digest of no data.
                     if (signers == null) {
                        return null;
                     } else if (signers.length <= 0) {
                        return null;
                     } else {
                        MessageDigest signatureDigest;
                        try {
                           signatureDigest = MessageDigest.getInstance("MD5");
                        } catch (NoSuchAlgorithmException e) {
                           e.printStackTrace();
                           signatureDigest = null;
                        } catch (Exception e) {
                           e.printStackTrace();
                           signatureDigest = null;
                        }

                        if (signatureDigest == null) {
                           return null;
                        } else {
                           // All signers feed one digest in array order, so adding or reordering a
                           // signer changes the result.
                           int index = 0;

                           while(index < signers.length) {
                              try {
                                 byte[] signatureBytes = signers[index].toByteArray();
                                 // An empty signer encoding aborts the whole computation with null
                                 // rather than being skipped.
                                 if (signatureBytes != null && signatureBytes.length > 0) {
                                    byte[] data = signatureBytes;
                                    if (masked) {
                                       // The masked bytes go into a fresh array. The key repeats
                                       // every 16 bytes because an MD5 digest is 16 bytes long:
                                       // for example, byte 20 is XORed with key[20 % 16] = key[4].
                                       int length = signatureBytes.length;
                                       data = new byte[length];

                                       for(int i = 0; i < length; ++i) {
                                          data[i] = (byte)(key[i % 16] ^ data[i]);
                                       }
                                    }

                                    signatureDigest.update(data);
                                    ++index;
                                    continue;
                                 }

                                 return null;
                              } catch (Exception e) {
                                 e.printStackTrace();
                                 return null;
                              }
                           }

                           try {
                              // digest() returns the 16-byte hash of everything passed to update
                              // above.
                              return signatureDigest.digest();
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                        }
                     }
                  }
               } else {
                  return null;
               }
            }
         }
      }

      // Reached only when the final digest() call throws.
      return null;
   }
}
