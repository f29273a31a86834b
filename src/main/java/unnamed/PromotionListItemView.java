/*
 * Builds and fills one cell of the promotions list, made of a full-size image with a caption
 * button laid over its lower part. buildLayout makes the widgets once and keeps them in fields,
 * and bindItem then fills them from a Promotion for each position. Items that are not Promotion
 * are ignored.
 */
package unnamed;

import android.view.View;

import com.greentube.app.widgets.IImageViewWidget;

public class PromotionListItemView extends BaseItemView {

    /**
     * Taken once per class load, so every cell gives its image the same id.
     */
    private static final int IMAGE_PROMO = IdGenerator.next();

    private IImageViewWidget image;
    private Button moreInfoButton;

    /**
     * Must run before bindItem, because it creates the image and button that bindItem writes to.
     * The button starts hidden and cannot be clicked, so it only acts as a caption.
     */
    @Override
    public ContentItem buildLayout(final Size size, final int widths) {

        final WidgetBuilder widgetBuilder = widgetBuilder();
        final double width = size.width;
        final double height = size.height;

        final Container layout = widgetBuilder.createContainer( size.width, size.height );

        image = widgetBuilder.createImage( false );
        layout.add( image );
        image.setSize(width, height);
        image.setId(IMAGE_PROMO);

        moreInfoButton = widgetBuilder.button();

        layout.add( moreInfoButton );

        WidgetUtils.setVisibility( moreInfoButton, View.GONE );
        moreInfoButton.setContentWidth( 0.9 * width );
        moreInfoButton.setClickable( false );
        moreInfoButton.setFontSize( 32 );
        // Centred horizontally, its bottom at 95% of the item height (35: centre, end edge).
        moreInfoButton.setPosition( width / 2.0, 0.95 * height, 35 );

        return layout;
    }

    /**
     * The promotion must have a non-null image, because startsWith is called on it directly.
     */
    @Override
    public void bindItem(Object view, Object item, int position, int count) {
        if( item instanceof Promotion ) {
            Promotion p = (Promotion)item;

            final String url = p.getImage();

            // A "resource:" prefix, 9 characters long, marks a bundled resource:
            // "resource:promo_bg" loads the resource named "promo_bg", and any other value is
            // loaded as a URL through the view's loader.
            if( url.startsWith( "resource:" ) ) {
                image.setImageResource( url.substring( 9 ), image.getOwner().getResources() );
            } else {
                image.loadImage( url, getView().getLoader(), null );
            }

            String title = p.getTitle();
            // The caption shows only when the title is non-empty. Its text is "More Info" when
            // both description and action are set, and the upper-cased title otherwise. If the
            // title is empty the button stays hidden, even if its text was just set.
            boolean showMoreInfo = title != null && !title.isEmpty();
            String description = p.getDescription();
            String action = p.getAction();
            if( description != null && !description.isEmpty() && action != null && !action.isEmpty() ) {
                moreInfoButton.setText( "More Info" );
            } else if( showMoreInfo ) {
                moreInfoButton.setText( title.toUpperCase() );
            }

            moreInfoButton.setVisible( showMoreInfo );
        }
    }
}
