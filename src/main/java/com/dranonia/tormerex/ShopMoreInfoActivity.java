/*
 * Shows a service shop's name plus four optional HTML sections (hours, services, specialties,
 * amenities) for one vehicle. onCreate binds the shop passed in the intent straight away, then
 * starts a cursor loader that asks the content provider for that shop's row; when the load
 * finishes, the first row is bound over the intent copy. Between onStart and onStop the activity
 * is subscribed to ShopSuggestionService under a vehicle path and a shop path, and of those
 * callbacks only failures have a visible effect. serviceShop must be set before the paths and the
 * loader are built, because both read its compCode.
 */
package com.dranonia.tormerex;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.util.ErrorMessages;
import com.bradalor.rest.queue.RequestListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShopMoreInfoActivity
    extends BaseActivity2
    implements LoaderManager.LoaderCallbacks, RequestListener
    {
    private static final Logger logger = LoggerFactory.getLogger( "ShopMoreInfoActivity" );

    /**
     * Loader id used both to start the loader and to route onCreateLoader and handleShopCursor;
     * any other id makes onCreateLoader return null and handleShopCursor do nothing.
     */
    private static final int SHOP_LOADER = 1;

    /**
     * Defaults to -1 when the intent lacks "vehicle_id", and that value still goes into the
     * loader's selection argument.
     */
    private long vehicleId;
    /**
     * The shop currently on screen: first the intent copy, later replaced by the loader's first
     * row each time the load finishes.
     */
    private ServiceShop serviceShop;

    private TextView shopName;
    private View hoursHeader;
    private View hoursDivider;
    private TextView shopHours;
    private View servicesHeader;
    private View servicesDivider;
    private TextView shopServices;
    private View specialtiesHeader;
    private View specialtiesDivider;
    private TextView shopSpecialties;
    private View amenitiesHeader;
    private View amenitiesDivider;
    private TextView shopAmenities;

    /**
     * Subscription keys built once in onCreate, so onStop unsubscribes with exactly the strings
     * onStart subscribed with.
     */
    private String vehiclePath;
    private String shopPath;

    @Override
    public void onLoadFinished( Loader loader, Object data )
        {
        // The callbacks are declared raw, so the loader's result arrives as Object and is cast
        // back to the Cursor that the CursorLoader produces.
        handleShopCursor( loader, (Cursor)data );
        }

    @Override
    protected void onCreate( Bundle savedInstanceState )
        {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_shop_more_info );
        vehicleId = getIntent().getLongExtra( "vehicle_id", -1L );
        shopName = (TextView)findViewById( R.id.shopName );
        hoursHeader = findViewById( R.id.hoursHeader );
        hoursDivider = findViewById( R.id.hoursDivider );
        shopHours = (TextView)findViewById( R.id.shopHours );
        servicesHeader = findViewById( R.id.servicesHeader );
        servicesDivider = findViewById( R.id.servicesDivider );
        shopServices = (TextView)findViewById( R.id.shopServices );
        specialtiesHeader = findViewById( R.id.specialtiesHeader );
        specialtiesDivider = findViewById( R.id.specialtiesDivider );
        shopSpecialties = (TextView)findViewById( R.id.shopSpecialties );
        amenitiesHeader = findViewById( R.id.amenitiesHeader );
        amenitiesDivider = findViewById( R.id.amenitiesDivider );
        shopAmenities = (TextView)findViewById( R.id.shopAmenities );
        // Must run before the next two lines and initLoader, since it stores serviceShop, whose
        // compCode they read; the "service_shop" extra has to be present because bindShop
        // dereferences it at once.
        bindShop( (ServiceShop)getIntent().getParcelableExtra( "service_shop" ) );
        vehiclePath = "/vehicle/" + vehicleId;
        // For a compCode of "A7" this gives "/shop?compCode=A7"; the vehicle path for id 42 is
        // "/vehicle/42".
        shopPath = "/shop?compCode=" + serviceShop.compCode;
        getSupportLoaderManager().initLoader( SHOP_LOADER, null, this );
        }

    @Override
    protected void onStart()
        {
        super.onStart();
        // Subscribing here and unsubscribing in onStop limits the listener callbacks to the time
        // the activity is started.
        ShopSuggestionService.subscribe( vehiclePath, this );
        ShopSuggestionService.subscribe( shopPath, this );
        // Uses whichever shop is bound at the moment, which after a finished load is the
        // provider's copy.
        Analytics.trackEvent( "androidShopDetailsMoreInfo", "s.prop5", serviceShop.companyName );
        }

    @Override
    protected void onStop()
        {
        ShopSuggestionService.unsubscribe( vehiclePath, this );
        ShopSuggestionService.unsubscribe( shopPath, this );
        super.onStop();
        }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
        {
        boolean result;
        switch ( item.getItemId() )
            {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected( item );
                break;
            }
        return result;
        }

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle bundle )
        {
        CursorLoader loader = null;
        switch ( id )
            {
            case SHOP_LOADER:
                Uri uri = VehicleContentProvider.buildShopUri( serviceShop.compCode );
                // Matches rows for this vehicle or rows with no vehicle; for vehicleId 42 the
                // argument is the string "42".
                loader = new CursorLoader( this,
                                           uri,
                                           null,
                                           "vehicle_id = ? OR vehicle_id IS NULL",
                                           new String[] { String.valueOf( vehicleId ) },
                                           null );
                break;
            }
        return loader;
        }

    public void handleShopCursor( Loader<Cursor> loader, Cursor data )
        {
        switch ( loader.getId() )
            {
            case SHOP_LOADER:
                logger.debug( "onLoadFinished: SHOP_LOADER data count = {}", data.getCount() );
                // An empty cursor makes moveToFirst false, leaving the intent copy on screen; with
                // no sort order given, which of several matching rows comes first is up to the
                // provider.
                if ( data.moveToFirst() )
                    bindShop( new ServiceShop( data, true ) );
                break;
            }
        }

    @Override
    public void onLoaderReset( Loader loader )
        {
        }

    @Override
    public void onResponse( Object request, boolean updated )
        {
        }

    @Override
    public void onFailure( Object request, Exception e )
        {
        // Each failed request for a subscribed path shows an error message over this screen.
        ErrorMessages.show( this, e );
        }

    /**
     * For each section the header, divider and body share one flag, so they appear or disappear
     * together; a null shopProfile hides all four sections and leaves only the name.
     */
    private void bindShop( ServiceShop serviceShop )
        {
        this.serviceShop = serviceShop;
        shopName.setText( serviceShop.companyName );

        boolean hasHours = serviceShop.shopProfile != null && serviceShop.shopProfile.hasServiceHours();
        hoursHeader.setVisibility( hasHours ? View.VISIBLE : View.GONE );
        hoursDivider.setVisibility( hasHours ? View.VISIBLE : View.GONE );
        shopHours.setVisibility( hasHours ? View.VISIBLE : View.GONE );
        // The getter is called only when the flag is true, and Html.fromHtml turns the stored
        // markup into styled spans.
        Spanned spannedHours = hasHours ? Html.fromHtml( serviceShop.shopProfile.getServiceHours() ) : null;
        // Setting null when hidden clears text left over from an earlier bind, such as the intent
        // copy before the loader result.
        shopHours.setText( spannedHours );

        boolean hasServices = serviceShop.shopProfile != null && serviceShop.shopProfile.hasServices();
        servicesHeader.setVisibility( hasServices ? View.VISIBLE : View.GONE );
        servicesDivider.setVisibility( hasServices ? View.VISIBLE : View.GONE );
        shopServices.setVisibility( hasServices ? View.VISIBLE : View.GONE );
        Spanned spannedServices = hasServices ? Html.fromHtml( serviceShop.shopProfile.getServices() ) : null;
        shopServices.setText( spannedServices );

        boolean hasSpecialties = serviceShop.shopProfile != null && serviceShop.shopProfile.hasSpecialties();
        specialtiesHeader.setVisibility( hasSpecialties ? View.VISIBLE : View.GONE );
        specialtiesDivider.setVisibility( hasSpecialties ? View.VISIBLE : View.GONE );
        shopSpecialties.setVisibility( hasSpecialties ? View.VISIBLE : View.GONE );
        Spanned spannedSpecialties = hasSpecialties ? Html.fromHtml( serviceShop.shopProfile.getSpecialties() ) : null;
        shopSpecialties.setText( spannedSpecialties );

        boolean hasAmenities = serviceShop.shopProfile != null && serviceShop.shopProfile.hasAmenities();
        amenitiesHeader.setVisibility( hasAmenities ? View.VISIBLE : View.GONE );
        amenitiesDivider.setVisibility( hasAmenities ? View.VISIBLE : View.GONE );
        shopAmenities.setVisibility( hasAmenities ? View.VISIBLE : View.GONE );
        Spanned spannedAmenities = hasAmenities ? Html.fromHtml( serviceShop.shopProfile.getAmenities() ) : null;
        shopAmenities.setText( spannedAmenities );
        }
    }
