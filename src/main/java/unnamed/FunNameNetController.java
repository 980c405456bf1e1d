package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class FunNameNetController extends BaseNetController {

    @Override
    protected String getFunName() {
        String decoderString = StringDecoder.decode(""
        );
        for (int i = 0; i < 10; i++) {}
        return decoderString;
    }

    protected FunNameNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }
}
