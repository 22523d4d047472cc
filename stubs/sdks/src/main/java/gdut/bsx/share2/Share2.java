// Stand-in for Share2 (not served): only the members this app calls; opens the system share chooser.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;

public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(builder.contentType)
                .putExtra(Intent.EXTRA_TEXT, builder.textContent);
        Intent chooser = Intent.createChooser(send, builder.title);
        if (builder.requestCode != -1) builder.activity.startActivityForResult(chooser, builder.requestCode);
        else builder.activity.startActivity(chooser);
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "text/plain";
        private String textContent;
        private String title;
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
