/*
 * Holds one document entry: its key and title mapped from JSON, plus local upload state such as
 * the bitmap path, image id, image URL and chosen action. Supported action strings are turned into
 * DocumentAction values on each call, leaving out any that map to NA. As a Parcelable it writes
 * and reads six fields in one fixed order; supportedAction and selectedAction are not among them.
 * An entry counts as valid when both its key and its title are non-empty.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortavel.logistics3p.api.response.DocumentAction;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class L3PDocumentInfo extends KtBaseApiResponse implements Parcelable
{
    public static final Creator< L3PDocumentInfo > CREATOR =
            new Creator< L3PDocumentInfo >() {
                @Override
                public L3PDocumentInfo createFromParcel( Parcel in ) {
                    return new L3PDocumentInfo( in );
                }

                @Override
                public L3PDocumentInfo[] newArray( int size ) {
                    return new L3PDocumentInfo[ size ];
                }
            };

    @SerializedName(value = "key")
    private String key;

    @SerializedName(value = "ttl")
    private String title;

    private String bitmapPath;

    private String imageId;

    private int imageType;

    private String imageUrl;

    private List< String > supportedAction;

    private String selectedAction;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on one side
     * shifts every later field.
     */
    protected L3PDocumentInfo( Parcel in ) {
        bitmapPath = in.readString();
        imageId = in.readString();
        imageType = in.readInt();
        title = in.readString();
        key = in.readString();
        imageUrl = in.readString();
    }

    public String getBitmapPath( ) {
        return bitmapPath;
    }

    public void setBitmapPath( String bitmapPath ) {
        this.bitmapPath = bitmapPath;
    }

    public String getImageId( ) {
        return imageId;
    }

    public void setImageId( String imageId ) {
        this.imageId = imageId;
    }

    public int getImageType( ) {
        return imageType;
    }

    public String getTitle( ) {
        return title;
    }

    public String getKey( ) {
        return key;
    }

    public String getImageUrl( ) {
        return imageUrl;
    }

    public void setURL( String imageUrl ) {
        this.imageUrl = imageUrl;
    }

    public void setActionList( List< String > supportedAction ) {
        this.supportedAction = supportedAction;
    }

    /**
     * Maps each stored string through DocumentAction.findByValue and leaves out NA. setActionList
     * must be called first, because the loop reads the stored list directly. The result can be
     * empty but is a fresh list.
     */
    public List< DocumentAction > getActionList( ) {
        List< DocumentAction > actions = new ArrayList<>( );
        for( String action : supportedAction )
        {
            DocumentAction documentAction = DocumentAction.findByValue( action );
            if( documentAction != DocumentAction.NA )
            {
                actions.add( documentAction );
            }
        }

        return actions;
    }

    /**
     * Stores the raw type string, which getSelectedAction converts back on each call.
     */
    public void selectedAction( String actionType )
    {
        selectedAction = actionType;
    }

    public DocumentAction getSelectedAction( ) {
        return DocumentAction.findByValue( selectedAction );
    }

    /**
     * Both parameters are ignored; only the key and the title decide validity.
     */
    @Override
    public boolean isValid(String email, boolean skipEmailValidation) {
        return !StringUtilsKt.isNullOrEmpty( key ) && !StringUtilsKt.isNullOrEmpty( title );
    }

    @Override
    public int describeContents( ) {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( bitmapPath );
        dest.writeString( imageId );
        dest.writeInt( imageType );
        dest.writeString( title );
        dest.writeString( key );
        dest.writeString( imageUrl );
    }
}
