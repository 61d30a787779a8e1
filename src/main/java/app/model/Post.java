/*
 * Models feed entries as an abstract Parcelable with two concrete kinds: a plain post, and an ad
 * post that adds a url, a title and a view count. Each concrete kind checks its non-null arguments
 * with Kotlin's Intrinsics, stores every value in its own fields and overrides all getters to read
 * them. writeToParcel writes the fields in a fixed order, and the nested Creator of the same kind
 * reads them back in exactly that order. copy$default rebuilds an instance from a bit mask that
 * picks which values come from an existing post. equals, hashCode and toString use only the
 * subclass fields.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base type for feed entries. Each subclass passes its values up to this constructor, keeps its
 * own copies and overrides every getter to return them. So read values through the getters: the
 * base comments field is zero in every instance, and private so that Kotlin's post.comments reads
 * the getter.
 */
public abstract class Post implements Parcelable {

    /**
     * Stores the arguments as given, with no null checks of its own. Subclass constructors run
     * their Intrinsics checks only after this call returns, so a null for a required value throws
     * before the object reaches the caller.
     */
    public Post(String id, String authorName, String authorId, Image firstImage, Image secondImage, Uri profilePhoto, String description, Boolean isFirstVoted, double timestamp, Integer tier, boolean premium) {
        this.id = id;
        this.authorName = authorName;
        this.authorId = authorId;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.profilePhoto = profilePhoto;
        this.description = description;
        this.isFirstVoted = isFirstVoted;
        this.timestamp = timestamp;
        this.tier = tier;
        // Subclasses keep their own comment count; the base value is always zero
        this.comments = 0;
        this.premium = premium;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public int getComments() {
        return this.comments;
    }

    public String getDescription() {
        return this.description;
    }

    public Image getFirstImage() {
        return this.firstImage;
    }

    public String getId() {
        return this.id;
    }

    public boolean getPremium() {
        return this.premium;
    }

    public Uri getProfilePhoto() {
        return this.profilePhoto;
    }

    public Image getSecondImage() {
        return this.secondImage;
    }

    public Integer getTier() {
        return this.tier;
    }

    public double getTimestamp() {
        return this.timestamp;
    }

    /**
     * Three-state value: null, TRUE or FALSE. The parceling code below keeps null distinct from
     * false.
     */
    public Boolean isFirstVoted() {
        return this.isFirstVoted;
    }

    // isFirstVoted under the name the list's diff callback reads
    public final Boolean getFirstVoted() {
        // Goes through the overridable isFirstVoted, so each subclass returns the value stored in
        // its own field.
        return isFirstVoted();
    }

    /**
     * Each field is assigned once by the constructor; both subclasses store the same arguments a
     * second time in their own fields.
     */
    public final String id;
    public final String authorName;
    public final String authorId;
    public final Image firstImage;
    public final Image secondImage;
    public final Uri profilePhoto;
    public final String description;
    public final Boolean isFirstVoted;
    public final double timestamp;
    public final Integer tier;
    private final int comments;
    public final boolean premium;

    /**
     * Plain feed entry holding twelve values: the eleven passed to the base constructor plus its
     * own comment count.
     */
    public static final class BasePost extends Post {
        /**
         * Android's unparceling looks up a public static field with exactly this name, so renaming
         * it breaks reading BasePost from a Parcel.
         */
        public static final Parcelable.Creator<BasePost> CREATOR = new BasePostCreator();

        /**
         * id, authorName, authorId, both images, profilePhoto and description must be non-null.
         * isFirstVoted and tier may be null. comments and premium are primitives, so they have no
         * null case.
         */
        public BasePost(String id, String authorName, String authorId, Image firstImage, Image secondImage, Uri profilePhoto, String description, Boolean isFirstVoted, double timestamp, Integer tier, int comments, boolean premium) {
            super(id, authorName, authorId, firstImage, secondImage, profilePhoto, description, isFirstVoted, timestamp, tier, premium);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(authorName, "authorName");
            Intrinsics.checkNotNullParameter(authorId, "authorId");
            Intrinsics.checkNotNullParameter(firstImage, "firstImage");
            Intrinsics.checkNotNullParameter(secondImage, "secondImage");
            Intrinsics.checkNotNullParameter(profilePhoto, "profilePhoto");
            Intrinsics.checkNotNullParameter(description, "description");
            // These copies, not the base fields, are what the getters, equals, hashCode, toString
            // and writeToParcel read.
            this.postId = id;
            this.postAuthorName = authorName;
            this.postAuthorId = authorId;
            this.postFirstImage = firstImage;
            this.postSecondImage = secondImage;
            this.postProfilePhoto = profilePhoto;
            this.postDescription = description;
            this.postIsFirstVoted = isFirstVoted;
            this.postTimestamp = timestamp;
            this.postTier = tier;
            this.postComments = comments;
            this.postPremium = premium;
        }

        @Override
        public final String getId() {
            return this.postId;
        }

        @Override
        public final String getAuthorName() {
            return this.postAuthorName;
        }

        @Override
        public final String getAuthorId() {
            return this.postAuthorId;
        }

        @Override
        public final Image getFirstImage() {
            return this.postFirstImage;
        }

        @Override
        public final Image getSecondImage() {
            return this.postSecondImage;
        }

        @Override
        public final Uri getProfilePhoto() {
            return this.postProfilePhoto;
        }

        @Override
        public final String getDescription() {
            return this.postDescription;
        }

        @Override
        public final Boolean isFirstVoted() {
            return this.postIsFirstVoted;
        }

        @Override
        public final double getTimestamp() {
            return this.postTimestamp;
        }

        @Override
        public final Integer getTier() {
            return this.postTier;
        }

        @Override
        public final int getComments() {
            return this.postComments;
        }

        @Override
        public final boolean getPremium() {
            return this.postPremium;
        }

        // Each set bit of mask takes that value from the given post; clear bits use the arguments or defaults
        public static BasePost copy$default(BasePost basePost, Image firstImage, Image secondImage, Boolean isFirstVoted, int comments, int mask) {
            // Bits 1, 2, 4, 32 and 64 have no argument to fall back on; a clear bit gives null,
            // which fails the checks below. For example, mask 3071 (all twelve bits except 1024)
            // with comments 5 returns the same post with comments set to 5. The image arguments
            // are ignored there because bits 8 and 16 are set.
            String id = (mask & 1) != 0 ? basePost.postId : null;
            String authorName = (mask & 2) != 0 ? basePost.postAuthorName : null;
            String authorId = (mask & 4) != 0 ? basePost.postAuthorId : null;
            Image newFirstImage = (mask & 8) != 0 ? basePost.postFirstImage : firstImage;
            Image newSecondImage = (mask & 16) != 0 ? basePost.postSecondImage : secondImage;
            Uri profilePhoto = (mask & 32) != 0 ? basePost.postProfilePhoto : null;
            String description = (mask & 64) != 0 ? basePost.postDescription : null;
            Boolean newIsFirstVoted = (mask & 128) != 0 ? basePost.postIsFirstVoted : isFirstVoted;
            // When their bits are clear, timestamp falls back to 0.0, tier to null and premium to
            // false, whatever the post held.
            double timestamp = (mask & 256) != 0 ? basePost.postTimestamp : 0.0;
            Integer tier = (mask & 512) != 0 ? basePost.postTier : null;
            int newComments = (mask & 1024) != 0 ? basePost.postComments : comments;
            boolean premium = (mask & 2048) != 0 ? basePost.postPremium : false;
            // These checks run after every field is chosen, so a cleared bit for a required field
            // throws here rather than when the post is built.
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(authorName, "authorName");
            Intrinsics.checkNotNullParameter(authorId, "authorId");
            Intrinsics.checkNotNullParameter(newFirstImage, "firstImage");
            Intrinsics.checkNotNullParameter(newSecondImage, "secondImage");
            Intrinsics.checkNotNullParameter(profilePhoto, "profilePhoto");
            Intrinsics.checkNotNullParameter(description, "description");
            return new BasePost(id, authorName, authorId, newFirstImage, newSecondImage, profilePhoto, description, newIsFirstVoted, timestamp, tier, newComments, premium);
        }

        public static final class BasePostCreator implements Parcelable.Creator<BasePost> {
            @Override
            public final BasePost createFromParcel(Parcel parcel) {
                Parcelable.Creator<Image> creator;
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String id = parcel.readString();
                Boolean isFirstVoted = null;
                String authorName = parcel.readString();
                String authorId = parcel.readString();
                // Images are read straight through Image.CREATOR with no class header, matching
                // writeToParcel, which calls Image.writeToParcel directly.
                Image firstImage = (creator = Image.CREATOR).createFromParcel(parcel);
                Image secondImage = creator.createFromParcel(parcel);
                // readParcelable reads the class name that writeParcelable stored and resolves it
                // with this class's loader.
                Uri profilePhoto = (Uri) parcel.readParcelable(Post.BasePost.class.getClassLoader());
                String description = parcel.readString();
                // A leading 0 means null, and no second int is read. Otherwise the next int gives
                // the value: ints 1, 0 give FALSE, and ints 1, 1 give TRUE.
                if (parcel.readInt() == 0) {
                    isFirstVoted = null;
                } else {
                    isFirstVoted = Boolean.valueOf(parcel.readInt() != 0);
                }
                double timestamp = parcel.readDouble();
                Integer tier = null;
                // Same presence scheme as isFirstVoted: ints 0 give null, and ints 1, 7 give tier
                // 7.
                if (parcel.readInt() != 0) {
                    tier = Integer.valueOf(parcel.readInt());
                }
                // Java evaluates arguments left to right, so the first readInt is comments and the
                // second is premium, matching the write order.
                return new BasePost(id, authorName, authorId, firstImage, secondImage, profilePhoto, description, isFirstVoted, timestamp, tier, parcel.readInt(), parcel.readInt() != 0);
            }

            @Override
            public final BasePost[] newArray(int size) {
                return new BasePost[size];
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeString(this.postId);
            parcel.writeString(this.postAuthorName);
            parcel.writeString(this.postAuthorId);
            // Writes each image's contents inline with no class header, so the reader must know
            // the type, which createFromParcel does.
            this.postFirstImage.writeToParcel(parcel, flags);
            this.postSecondImage.writeToParcel(parcel, flags);
            parcel.writeParcelable(this.postProfilePhoto, flags);
            parcel.writeString(this.postDescription);
            Boolean isFirstVoted = this.postIsFirstVoted;
            // A presence int comes first, so a null Boolean and FALSE stay distinct when read
            // back.
            if (isFirstVoted == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(isFirstVoted.booleanValue() ? 1 : 0);
            }
            parcel.writeDouble(this.postTimestamp);
            Integer tier = this.postTier;
            if (tier == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(tier.intValue());
            }
            // premium travels as int 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(this.postComments);
            parcel.writeInt(this.postPremium ? 1 : 0);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BasePost)) {
                return false;
            }
            BasePost basePost = (BasePost) obj;
            if (!Intrinsics.areEqual(this.postId, basePost.postId) || !Intrinsics.areEqual(this.postAuthorName, basePost.postAuthorName) || !Intrinsics.areEqual(this.postAuthorId, basePost.postAuthorId) || !Intrinsics.areEqual(this.postFirstImage, basePost.postFirstImage) || !Intrinsics.areEqual(this.postSecondImage, basePost.postSecondImage) || !Intrinsics.areEqual(this.postProfilePhoto, basePost.postProfilePhoto) || !Intrinsics.areEqual(this.postDescription, basePost.postDescription) || !Intrinsics.areEqual(this.postIsFirstVoted, basePost.postIsFirstVoted) || Double.compare(this.postTimestamp, basePost.postTimestamp) != 0 || !Intrinsics.areEqual(this.postTier, basePost.postTier) || this.postComments != basePost.postComments || this.postPremium != basePost.postPremium) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int imagesHash = (this.postSecondImage.hashCode() + ((this.postFirstImage.hashCode() + ((this.postId.hashCode() * 31 + this.postAuthorName.hashCode()) * 31 + this.postAuthorId.hashCode()) * 31) * 31)) * 31;
            int premiumHash = 0;
            int descriptionHash = ((this.postProfilePhoto.hashCode() + imagesHash) * 31 + this.postDescription.hashCode()) * 31;
            Boolean isFirstVoted = this.postIsFirstVoted;
            int timestampHash = Double.hashCode(this.postTimestamp);
            Integer tier = this.postTier;
            int commentsHash = (Integer.hashCode(this.postComments) + ((((timestampHash + ((descriptionHash + (isFirstVoted == null ? 0 : isFirstVoted.hashCode())) * 31)) * 31) + (tier == null ? 0 : tier.hashCode())) * 31)) * 31;
            boolean premium = this.postPremium;
            if (premium) {
                premiumHash = 1;
            } else {
                premiumHash = premium ? 1 : 0;
            }
            return commentsHash + premiumHash;
        }

        @Override
        public final String toString() {
            String id = this.postId;
            String authorName = this.postAuthorName;
            String authorId = this.postAuthorId;
            Image firstImage = this.postFirstImage;
            Image secondImage = this.postSecondImage;
            Uri profilePhoto = this.postProfilePhoto;
            String description = this.postDescription;
            Boolean isFirstVoted = this.postIsFirstVoted;
            double timestamp = this.postTimestamp;
            Integer tier = this.postTier;
            int comments = this.postComments;
            boolean premium = this.postPremium;
            StringBuilder builder = new StringBuilder("BasePost(id=");
            builder.append(id);
            builder.append(", authorName=");
            builder.append(authorName);
            builder.append(", authorId=");
            builder.append(authorId);
            builder.append(", firstImage=");
            builder.append(firstImage);
            builder.append(", secondImage=");
            builder.append(secondImage);
            builder.append(", profilePhoto=");
            builder.append(profilePhoto);
            builder.append(", description=");
            builder.append(description);
            builder.append(", isFirstVoted=");
            builder.append(isFirstVoted);
            builder.append(", timestamp=");
            builder.append(timestamp);
            builder.append(", tier=");
            builder.append(tier);
            builder.append(", comments=");
            builder.append(comments);
            builder.append(", premium=");
            builder.append(premium);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Twelve values backing the overridden getters; each is set once in the constructor.
         */
        public final String postId;
        public final String postAuthorName;
        public final String postAuthorId;
        public final Image postFirstImage;
        public final Image postSecondImage;
        public final Uri postProfilePhoto;
        public final String postDescription;
        public final Boolean postIsFirstVoted;
        public final double postTimestamp;
        public final Integer postTier;
        public final int postComments;
        public final boolean postPremium;
    }

    /**
     * Ad entry: adds url, countOfSeen and adTitle, which sit between tier and comments in the
     * constructor, the parcel layout, the copy mask, equals, hashCode and toString.
     */
    public static final class AdPost extends Post {
        /**
         * Required name for Android's Parcelable lookup, as with BasePost.CREATOR.
         */
        public static final Parcelable.Creator<AdPost> CREATOR = new AdPostCreator();

        /**
         * Nine reference arguments are checked non-null: BasePost's seven plus url and adTitle.
         * isFirstVoted and tier may still be null.
         */
        public AdPost(String id, String authorName, String authorId, Image firstImage, Image secondImage, Uri profilePhoto, String description, Boolean isFirstVoted, double timestamp, Integer tier, String url, int countOfSeen, String adTitle, int comments, boolean premium) {
            super(id, authorName, authorId, firstImage, secondImage, profilePhoto, description, isFirstVoted, timestamp, tier, premium);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(authorName, "authorName");
            Intrinsics.checkNotNullParameter(authorId, "authorId");
            Intrinsics.checkNotNullParameter(firstImage, "firstImage");
            Intrinsics.checkNotNullParameter(secondImage, "secondImage");
            Intrinsics.checkNotNullParameter(profilePhoto, "profilePhoto");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(adTitle, "adTitle");
            // Getters and the value methods read these subclass copies, not the base fields.
            this.adPostId = id;
            this.adPostAuthorName = authorName;
            this.adPostAuthorId = authorId;
            this.adPostFirstImage = firstImage;
            this.adPostSecondImage = secondImage;
            this.adPostProfilePhoto = profilePhoto;
            this.adPostDescription = description;
            this.adPostIsFirstVoted = isFirstVoted;
            this.adPostTimestamp = timestamp;
            this.adPostTier = tier;
            this.url = url;
            this.countOfSeen = countOfSeen;
            this.adTitle = adTitle;
            this.adPostComments = comments;
            this.adPostPremium = premium;
        }

        // A new ad starts with no views counted
        public AdPost(String id, String authorName, String authorId, Image firstImage, Image secondImage, Uri profilePhoto, String description, Boolean isFirstVoted, double timestamp, Integer tier, String url, String adTitle, int comments, boolean premium) {
            this(id, authorName, authorId, firstImage, secondImage, profilePhoto, description, isFirstVoted, timestamp, tier, url, 0, adTitle, comments, premium);
        }

        @Override
        public final String getId() {
            return this.adPostId;
        }

        @Override
        public final String getAuthorName() {
            return this.adPostAuthorName;
        }

        @Override
        public final String getAuthorId() {
            return this.adPostAuthorId;
        }

        @Override
        public final Image getFirstImage() {
            return this.adPostFirstImage;
        }

        @Override
        public final Image getSecondImage() {
            return this.adPostSecondImage;
        }

        @Override
        public final Uri getProfilePhoto() {
            return this.adPostProfilePhoto;
        }

        @Override
        public final String getDescription() {
            return this.adPostDescription;
        }

        @Override
        public final Boolean isFirstVoted() {
            return this.adPostIsFirstVoted;
        }

        @Override
        public final double getTimestamp() {
            return this.adPostTimestamp;
        }

        @Override
        public final Integer getTier() {
            return this.adPostTier;
        }

        @Override
        public final int getComments() {
            return this.adPostComments;
        }

        @Override
        public final boolean getPremium() {
            return this.adPostPremium;
        }

        // Each set bit of mask takes that value from the given post; clear bits use the arguments or defaults
        public static AdPost copy$default(AdPost adPost, Image firstImage, Image secondImage, Boolean isFirstVoted, int countOfSeen, int comments, int mask) {
            // Bits 1024, 2048, 4096, 8192 and 16384 cover url, countOfSeen, adTitle, comments and
            // premium. Bits 1, 2, 4, 32, 64, 1024 and 4096 must be set, or the null fallback fails
            // the checks below. For example, mask 30719 (all fifteen bits except 2048) with
            // countOfSeen 4 returns a copy of the ad with countOfSeen 4.
            String id = (mask & 1) != 0 ? adPost.adPostId : null;
            String authorName = (mask & 2) != 0 ? adPost.adPostAuthorName : null;
            String authorId = (mask & 4) != 0 ? adPost.adPostAuthorId : null;
            Image newFirstImage = (mask & 8) != 0 ? adPost.adPostFirstImage : firstImage;
            Image newSecondImage = (mask & 16) != 0 ? adPost.adPostSecondImage : secondImage;
            Uri profilePhoto = (mask & 32) != 0 ? adPost.adPostProfilePhoto : null;
            String description = (mask & 64) != 0 ? adPost.adPostDescription : null;
            Boolean newIsFirstVoted = (mask & 128) != 0 ? adPost.adPostIsFirstVoted : isFirstVoted;
            // Cleared timestamp, tier and premium bits fall back to 0.0, null and false.
            double timestamp = (mask & 256) != 0 ? adPost.adPostTimestamp : 0.0;
            Integer tier = (mask & 512) != 0 ? adPost.adPostTier : null;
            String url = (mask & 1024) != 0 ? adPost.url : null;
            int newCountOfSeen = (mask & 2048) != 0 ? adPost.countOfSeen : countOfSeen;
            String adTitle = (mask & 4096) != 0 ? adPost.adTitle : null;
            int newComments = (mask & 8192) != 0 ? adPost.adPostComments : comments;
            boolean premium = (mask & 16384) != 0 ? adPost.adPostPremium : false;
            // Same post-selection checks as in BasePost, now also covering url and adTitle.
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(authorName, "authorName");
            Intrinsics.checkNotNullParameter(authorId, "authorId");
            Intrinsics.checkNotNullParameter(newFirstImage, "firstImage");
            Intrinsics.checkNotNullParameter(newSecondImage, "secondImage");
            Intrinsics.checkNotNullParameter(profilePhoto, "profilePhoto");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(adTitle, "adTitle");
            return new AdPost(id, authorName, authorId, newFirstImage, newSecondImage, profilePhoto, description, newIsFirstVoted, timestamp, tier, url, newCountOfSeen, adTitle, newComments, premium);
        }

        public static final class AdPostCreator implements Parcelable.Creator<AdPost> {
            @Override
            public final AdPost createFromParcel(Parcel parcel) {
                Parcelable.Creator<Image> creator;
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String id = parcel.readString();
                Boolean isFirstVoted = null;
                String authorName = parcel.readString();
                String authorId = parcel.readString();
                // Images are read inline through Image.CREATOR, matching the direct
                // Image.writeToParcel calls.
                Image firstImage = (creator = Image.CREATOR).createFromParcel(parcel);
                Image secondImage = creator.createFromParcel(parcel);
                Uri profilePhoto = (Uri) parcel.readParcelable(Post.AdPost.class.getClassLoader());
                String description = parcel.readString();
                // Presence int first: 0 gives null with no second read; otherwise a nonzero next
                // int gives TRUE.
                if (parcel.readInt() == 0) {
                    isFirstVoted = null;
                } else {
                    isFirstVoted = Boolean.valueOf(parcel.readInt() != 0);
                }
                double timestamp = parcel.readDouble();
                Integer tier = null;
                // Tier uses the same presence scheme, so ints 1, 2 give tier 2.
                if (parcel.readInt() != 0) {
                    tier = Integer.valueOf(parcel.readInt());
                }
                // Reads url, countOfSeen and adTitle in the positions writeToParcel gives them.
                String url = parcel.readString();
                int countOfSeen = parcel.readInt();
                String adTitle = parcel.readString();
                // Left-to-right evaluation makes the first readInt comments and the second
                // premium.
                return new AdPost(id, authorName, authorId, firstImage, secondImage, profilePhoto, description, isFirstVoted, timestamp, tier, url, countOfSeen, adTitle, parcel.readInt(), parcel.readInt() != 0);
            }

            @Override
            public final AdPost[] newArray(int size) {
                return new AdPost[size];
            }
        }

        @Override
        public final int describeContents() {
            // Zero: the parcel carries no file descriptors or other special objects.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeString(this.adPostId);
            parcel.writeString(this.adPostAuthorName);
            parcel.writeString(this.adPostAuthorId);
            this.adPostFirstImage.writeToParcel(parcel, flags);
            this.adPostSecondImage.writeToParcel(parcel, flags);
            parcel.writeParcelable(this.adPostProfilePhoto, flags);
            parcel.writeString(this.adPostDescription);
            Boolean isFirstVoted = this.adPostIsFirstVoted;
            // Stays 0 unless premium is true, so premium is written as int 1 or 0.
            int premiumFlag = 0;
            // A null isFirstVoted writes a single 0; a value writes 1 and then 1 or 0.
            if (isFirstVoted == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(isFirstVoted.booleanValue() ? 1 : 0);
            }
            parcel.writeDouble(this.adPostTimestamp);
            Integer tier = this.adPostTier;
            // Tier is written as 0, or as 1 followed by its value.
            if (tier == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(tier.intValue());
            }
            // These three writes must stay between tier and comments to match the reader.
            parcel.writeString(this.url);
            parcel.writeInt(this.countOfSeen);
            parcel.writeString(this.adTitle);
            parcel.writeInt(this.adPostComments);
            if (this.adPostPremium) {
                premiumFlag = 1;
            }
            parcel.writeInt(premiumFlag);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdPost)) {
                return false;
            }
            AdPost adPost = (AdPost) obj;
            if (!Intrinsics.areEqual(this.adPostId, adPost.adPostId) || !Intrinsics.areEqual(this.adPostAuthorName, adPost.adPostAuthorName) || !Intrinsics.areEqual(this.adPostAuthorId, adPost.adPostAuthorId) || !Intrinsics.areEqual(this.adPostFirstImage, adPost.adPostFirstImage) || !Intrinsics.areEqual(this.adPostSecondImage, adPost.adPostSecondImage) || !Intrinsics.areEqual(this.adPostProfilePhoto, adPost.adPostProfilePhoto) || !Intrinsics.areEqual(this.adPostDescription, adPost.adPostDescription) || !Intrinsics.areEqual(this.adPostIsFirstVoted, adPost.adPostIsFirstVoted) || Double.compare(this.adPostTimestamp, adPost.adPostTimestamp) != 0 || !Intrinsics.areEqual(this.adPostTier, adPost.adPostTier) || !Intrinsics.areEqual(this.url, adPost.url) || this.countOfSeen != adPost.countOfSeen || !Intrinsics.areEqual(this.adTitle, adPost.adTitle) || this.adPostComments != adPost.adPostComments || this.adPostPremium != adPost.adPostPremium) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int imagesHash = (this.adPostSecondImage.hashCode() + ((this.adPostFirstImage.hashCode() + ((this.adPostId.hashCode() * 31 + this.adPostAuthorName.hashCode()) * 31 + this.adPostAuthorId.hashCode()) * 31) * 31)) * 31;
            int premiumHash = 0;
            int descriptionHash = ((this.adPostProfilePhoto.hashCode() + imagesHash) * 31 + this.adPostDescription.hashCode()) * 31;
            Boolean isFirstVoted = this.adPostIsFirstVoted;
            int timestampHash = Double.hashCode(this.adPostTimestamp);
            Integer tier = this.adPostTier;
            int adTitleHash = ((Integer.hashCode(this.countOfSeen) + ((((timestampHash + ((descriptionHash + (isFirstVoted == null ? 0 : isFirstVoted.hashCode())) * 31)) * 31) + (tier == null ? 0 : tier.hashCode())) * 31 + this.url.hashCode()) * 31) * 31 + this.adTitle.hashCode()) * 31;
            int commentsHash = (Integer.hashCode(this.adPostComments) + adTitleHash) * 31;
            boolean premium = this.adPostPremium;
            if (premium) {
                premiumHash = 1;
            } else {
                premiumHash = premium ? 1 : 0;
            }
            return commentsHash + premiumHash;
        }

        @Override
        public final String toString() {
            String id = this.adPostId;
            String authorName = this.adPostAuthorName;
            String authorId = this.adPostAuthorId;
            Image firstImage = this.adPostFirstImage;
            Image secondImage = this.adPostSecondImage;
            Uri profilePhoto = this.adPostProfilePhoto;
            String description = this.adPostDescription;
            Boolean isFirstVoted = this.adPostIsFirstVoted;
            double timestamp = this.adPostTimestamp;
            Integer tier = this.adPostTier;
            String url = this.url;
            int countOfSeen = this.countOfSeen;
            String adTitle = this.adTitle;
            int comments = this.adPostComments;
            boolean premium = this.adPostPremium;
            StringBuilder builder = new StringBuilder("AdPost(id=");
            builder.append(id);
            builder.append(", authorName=");
            builder.append(authorName);
            builder.append(", authorId=");
            builder.append(authorId);
            builder.append(", firstImage=");
            builder.append(firstImage);
            builder.append(", secondImage=");
            builder.append(secondImage);
            builder.append(", profilePhoto=");
            builder.append(profilePhoto);
            builder.append(", description=");
            builder.append(description);
            builder.append(", isFirstVoted=");
            builder.append(isFirstVoted);
            builder.append(", timestamp=");
            builder.append(timestamp);
            builder.append(", tier=");
            // The Object overload of append prints a null tier as "null".
            builder.append((Object) tier);
            builder.append(", url=");
            builder.append(url);
            builder.append(", countOfSeen=");
            builder.append(countOfSeen);
            builder.append(", adTitle=");
            builder.append(adTitle);
            builder.append(", comments=");
            builder.append(comments);
            builder.append(", premium=");
            builder.append(premium);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Fifteen values backing the getters: BasePost's twelve plus url, countOfSeen and adTitle.
         */
        public final String adPostId;
        public final String adPostAuthorName;
        public final String adPostAuthorId;
        public final Image adPostFirstImage;
        public final Image adPostSecondImage;
        public final Uri adPostProfilePhoto;
        public final String adPostDescription;
        public final Boolean adPostIsFirstVoted;
        public final double adPostTimestamp;
        public final Integer adPostTier;
        public final String url;
        /**
         * Set to 0 by the shorter constructor. copy$default can replace it through bit 2048.
         */
        public final int countOfSeen;
        public final String adTitle;
        public final int adPostComments;
        public final boolean adPostPremium;
    }
}
