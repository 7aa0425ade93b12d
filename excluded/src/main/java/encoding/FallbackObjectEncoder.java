/*
 * An ObjectEncoder singleton that encodes nothing: each call throws an EncodingException naming
 * the canonical class of the value it was given.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import app.common.helper.CommonHelper;

public final class FallbackObjectEncoder implements ObjectEncoder {
    public static final FallbackObjectEncoder INSTANCE = new FallbackObjectEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        int i = ProtobufEncoder.Builder.a;
        // getCanonicalName returns null for anonymous and local classes, so the message can end in
        // "null"; a null obj throws NullPointerException here instead.
        throw new EncodingException(CommonHelper.builderOfString("Couldn't find encoder for type ")
                .append(obj.getClass().getCanonicalName()).toString());
    }
}
