/*
 * Holds a service package as parsed from JSON by Gson, whose @SerializedName keys map onto the
 * fields, and carries it between components as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the fields in the same order, each after the superclass's own
 * data. priceTitle turns a pricing model into display text by dispatching on the package type to
 * helpers. Those helpers test cost strings through lastWhitespaceSegment and choose format strings
 * by matching mSubscriptionPeriod against SubscriptionPeriodType codes. equals, hashCode and
 * toString cover every own field except mSubscriptionPeriod.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.StringUtils;

public class ServicePackage extends Entity {

    @SerializedName("specReferenceNumber")
    private String mSpecReferenceNumber;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("tagLine")
    private String mTagLine;

    @SerializedName("summary")
    private String mSummary;

    @SerializedName("largeImage")
    private PackageImage mLargePackageImage;

    @SerializedName("smallImage")
    private PackageImage mSmallPackageImage;

    @SerializedName("category")
    private PackageCategory mPackageCategory;

    @SerializedName("promoted")
    private boolean mIsPromoted;

    /**
     * Limit and count are longs; when their keys are missing from the JSON they keep the default
     * 0.
     */
    @SerializedName("purchaseLimit")
    private long mPurchaseLimit;

    @SerializedName("purchaseCount")
    private long mPurchaseCount;

    /**
     * priceTitle takes a pricing model as a parameter and does not read this field itself.
     */
    @SerializedName("pricingModelBean")
    private PackagePricingModel mPackagePricingModel;

    @SerializedName("lastUpdateTime")
    private String mLastUpdateTime;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("termsAndConditions")
    private String mTermsAndConditions;

    @SerializedName("nextSteps")
    private String mNextSteps;

    @SerializedName("importantInfo")
    private String mImportantInfo;

    /**
     * Held as a String; nothing in this class parses or checks its value.
     */
    @SerializedName("canPurchase")
    private String mCanPurchase;

    /**
     * Used only for pricing text: the recurring helpers recognise just the exact codes YEARLY,
     * QUARTERLY, MONTHLY and WEEKLY, and any other value, including null, means no known period.
     */
    @SerializedName("subscriptionPeriod")
    private String mSubscriptionPeriod;

    /**
     * Leaves every field null, false or 0 until Gson or the setters fill it.
     */
    public ServicePackage() {

    }

    /**
     * Rebuilds an instance from a Parcel: super reads its data first, then the fields come back in
     * exactly the order writeToParcel wrote them; reordering or adding a field in only one of the
     * two methods misreads every value after it.
     */
    protected ServicePackage(Parcel in) {
        super(in);
        mSpecReferenceNumber = in.readString();
        mDisplayName = in.readString();
        mTagLine = in.readString();
        mSummary = in.readString();
        // Each nested Parcelable is read with its own class's loader so its creator can be found;
        // a null written by writeParcelable comes back as null.
        mLargePackageImage = in.readParcelable(PackageImage.class.getClassLoader());
        mSmallPackageImage = in.readParcelable(PackageImage.class.getClassLoader());
        mPackageCategory = in.readParcelable(PackageCategory.class.getClassLoader());
        // The boolean travels as one byte: 1 for true, 0 for false.
        mIsPromoted = in.readByte() != 0;
        mPurchaseLimit = in.readLong();
        mPurchaseCount = in.readLong();
        mPackagePricingModel = in.readParcelable(PackagePricingModel.class.getClassLoader());
        mLastUpdateTime = in.readString();
        mDescription = in.readString();
        mTermsAndConditions = in.readString();
        mNextSteps = in.readString();
        mImportantInfo = in.readString();
        mCanPurchase = in.readString();
        mSubscriptionPeriod = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because the Parcel constructor calls super(in) before
        // reading the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(mSpecReferenceNumber);
        dest.writeString(mDisplayName);
        dest.writeString(mTagLine);
        dest.writeString(mSummary);
        dest.writeParcelable(mLargePackageImage, flags);
        dest.writeParcelable(mSmallPackageImage, flags);
        dest.writeParcelable(mPackageCategory, flags);
        dest.writeByte(mIsPromoted ? (byte) 1 : (byte) 0);
        dest.writeLong(mPurchaseLimit);
        dest.writeLong(mPurchaseCount);
        dest.writeParcelable(mPackagePricingModel, flags);
        dest.writeString(mLastUpdateTime);
        dest.writeString(mDescription);
        dest.writeString(mTermsAndConditions);
        dest.writeString(mNextSteps);
        dest.writeString(mImportantInfo);
        dest.writeString(mCanPurchase);
        dest.writeString(mSubscriptionPeriod);
    }

    public String getSpecReferenceNumber() {
        return mSpecReferenceNumber;
    }

    public void setSpecReferenceNumber(String specReferenceNumber) {
        mSpecReferenceNumber = specReferenceNumber;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getTagLine() {
        return mTagLine;
    }

    public void setTagLine(String tagLine) {
        mTagLine = tagLine;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public PackageImage getLargePackageImage() {
        return mLargePackageImage;
    }

    public void setLargePackageImage(PackageImage largePackageImage) {
        mLargePackageImage = largePackageImage;
    }

    public PackageImage getSmallPackageImage() {
        return mSmallPackageImage;
    }

    public void setSmallPackageImage(PackageImage smallPackageImage) {
        mSmallPackageImage = smallPackageImage;
    }

    public PackageCategory getPackageCategory() {
        return mPackageCategory;
    }

    public void setPackageCategory(PackageCategory packageCategory) {
        mPackageCategory = packageCategory;
    }

    public boolean isPromoted() {
        return mIsPromoted;
    }

    public void setPromoted(boolean promoted) {
        mIsPromoted = promoted;
    }

    public long getPurchaseLimit() {
        return mPurchaseLimit;
    }

    public void setPurchaseLimit(long purchaseLimit) {
        mPurchaseLimit = purchaseLimit;
    }

    public long getPurchaseCount() {
        return mPurchaseCount;
    }

    public void setPurchaseCount(long purchaseCount) {
        mPurchaseCount = purchaseCount;
    }

    public PackagePricingModel getPackagePricingModel() {
        return mPackagePricingModel;
    }

    public void setPackagePricingModel(PackagePricingModel packagePricingModel) {
        mPackagePricingModel = packagePricingModel;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public String getSubscriptionPeriod() {
        return mSubscriptionPeriod;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        mSubscriptionPeriod = subscriptionPeriod;
    }

    /**
     * Returns the empty-entity text when the model is null or has no package type. When the model
     * has override display text, that text is returned. Otherwise the text depends on the pricing
     * type: both quotation types share one string, and any type not listed returns null. The
     * period comes from this instance's mSubscriptionPeriod, not from the model passed in.
     */
    public String priceTitle(Context context, PackagePricingModel packagePricingModel) {
        if (packagePricingModel == null || TextUtils.isEmpty(packagePricingModel.getPackageType())) {
            return context.getString(R.string.empty_entity_string);
        }
        // The override text is checked before the type, so it wins even for FREE packages.
        if (!TextUtils.isEmpty(packagePricingModel.getOverridePriceDisplayText())) {
            return packagePricingModel.getOverridePriceDisplayText();
        }

        switch (packagePricingModel.getPricingModelPackageType()) {
            case FREE:
                return context.getString(R.string.service_package_price_free);
            case ONE_OFF:
                return stringForOneOffType(context, packagePricingModel);
            case RECURRING:
                return stringForRecurring(context, packagePricingModel, mSubscriptionPeriod);
            case RECURRING_WITH_ONE_OFF:
                return stringForRecurringWithOneOff(context, packagePricingModel, mSubscriptionPeriod);
            case QUOTATION_ONE_OFF:
            case QUOTATION_RECURRING:
                return context.getString(R.string.service_package_price_quotation);
            default:
                return null;
        }
    }

    /**
     * Builds a two-line label: a set-up line from the last whitespace segment of the minimum
     * set-up cost and, when the period is known, a recurring line from the last segment of the
     * minimum recurring cost. With "USD 100", "USD 20" and MONTHLY, "100" goes into the set-up
     * format and "20" into the per-month format. If either segment is empty per
     * StringUtils.isEmpty the result is null, not the not-available text the other helpers return.
     * Both cost strings must be non-null, since lastWhitespaceSegment calls split on them.
     */
    private String stringForRecurringWithOneOff(final Context context,
                                                final PackagePricingModel packagePricingModel,
                                                final String subscriptionPeriod) {
        String setupCost = lastWhitespaceSegment(packagePricingModel.getMinimumSetupCost());
        String recurringCost = lastWhitespaceSegment(packagePricingModel.getMinimumRecurringCost());
        if (!StringUtils.isEmpty(setupCost) && !StringUtils.isEmpty(recurringCost)) {
            StringBuilder builder = new StringBuilder();
            builder.append(String.format(context.getString(R.string.recurring_with_one_off_pricing_model_set_up), setupCost));
            builder.append("\n");
            // With no known period, only the set-up line remains, and trim() removes the trailing
            // newline.
            if (getSubscriptionPeriodRecurringWithOneOffStringRes(subscriptionPeriod) != 0) {
                builder.append(String.format(context.getString(getSubscriptionPeriodRecurringWithOneOffStringRes(subscriptionPeriod)), recurringCost));
            }
            return builder.toString().trim();
        }
        return null;
    }

    /**
     * Maps a period code to the recurring-with-one-off format resource. An unmatched code yields
     * 0, and so does null, because equals is called on the enum's code rather than on the
     * argument; no real resource id is 0.
     */
    private int getSubscriptionPeriodRecurringWithOneOffStringRes(String subscriptionPeriod) {
        if (SubscriptionPeriodType.YEARLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_with_one_off_pricing_model_per_year;
        } else if (SubscriptionPeriodType.QUARTERLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_with_one_off_pricing_model_per_quarter;
        } else if (SubscriptionPeriodType.MONTHLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_with_one_off_pricing_model_per_month;
        } else if (SubscriptionPeriodType.WEEKLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_with_one_off_pricing_model_per_week;
        }
        return 0;
    }

    /**
     * Same code matching as above, but picks the recurring-only format strings; 0 again means no
     * known period.
     */
    private int getSubscriptionPeriodRecurringStringRes(String subscriptionPeriod) {
        if (SubscriptionPeriodType.YEARLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_pricing_model_per_year;
        } else if (SubscriptionPeriodType.QUARTERLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_pricing_model_per_quarter;
        } else if (SubscriptionPeriodType.MONTHLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_pricing_model_per_month;
        } else if (SubscriptionPeriodType.WEEKLY.getCode().equals(subscriptionPeriod)) {
            return R.string.recurring_pricing_model_per_week;
        }
        return 0;
    }

    /**
     * The last segment only decides whether a cost exists; the full set-up cost string is what
     * gets formatted, so "USD 100" appears whole in the from-x text, and an empty cost gives the
     * not-available text.
     */
    private String stringForOneOffType(Context context, PackagePricingModel packagePricingModel) {
        if (!StringUtils.isEmpty(lastWhitespaceSegment(packagePricingModel.getMinimumSetupCost()))) {
            return String.format(context.getString(R.string.one_off_pricing_model_from_x),
                    packagePricingModel.getMinimumSetupCost()).trim();
        } else {
            return context.getString(R.string.service_package_price_not_available);
        }
    }

    /**
     * The period picks the format string; without a known period the cost shows alone. Unlike the
     * recurring-with-one-off case, the full recurring cost string is formatted.
     */
    private String stringForRecurring(final Context context,
                                      final PackagePricingModel packagePricingModel,
                                      final String subscriptionPeriod) {
        if (!StringUtils.isEmpty(lastWhitespaceSegment(packagePricingModel.getMinimumRecurringCost()))) {
            int periodRes = getSubscriptionPeriodRecurringStringRes(subscriptionPeriod);
            // With "USD 20" and WEEKLY, the per-week format receives "USD 20"; with an unknown
            // period the "%s" fallback gives plain "USD 20".
            return String.format(periodRes == 0 ? "%s" : context.getString(periodRes),
                    packagePricingModel.getMinimumRecurringCost()).trim();
        } else {
            return context.getString(R.string.service_package_price_not_available);
        }
    }

    /**
     * Splits on runs of whitespace and returns the last piece. "USD 100" gives "100", and "USD 100
     * " also gives "100" because split drops trailing empty pieces. An empty string has no match
     * and comes back as "" itself.
     */
    private String lastWhitespaceSegment(String stringToConvert) {
        String[] whiteSpaceArray = stringToConvert.split("\\s+");
        return whiteSpaceArray[whiteSpaceArray.length - 1];
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        mTermsAndConditions = termsAndConditions;
    }

    public String getNextSteps() {
        return mNextSteps;
    }

    public void setNextSteps(String nextSteps) {
        mNextSteps = nextSteps;
    }

    public String getImportantInfo() {
        return mImportantInfo;
    }

    public void setImportantInfo(String importantInfo) {
        mImportantInfo = importantInfo;
    }

    public void setCanPurchase(String canPurchase) {
        mCanPurchase = canPurchase;
    }

    public String getCanPurchase() {
        return mCanPurchase;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form contains no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<ServicePackage> CREATOR = new Parcelable.Creator<ServicePackage>() {
        @Override
        public ServicePackage createFromParcel(Parcel source) {
            return new ServicePackage(source);
        }

        @Override
        public ServicePackage[] newArray(int size) {
            return new ServicePackage[size];
        }
    };


    /**
     * Lists every own field except mSubscriptionPeriod; superclass state is not included.
     */
    @Override
    public String toString() {
        return "ServicePackage{" +
                "mSpecReferenceNumber='" + mSpecReferenceNumber + '\'' +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mTagLine='" + mTagLine + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mLargePackageImage=" + mLargePackageImage +
                ", mSmallPackageImage=" + mSmallPackageImage +
                ", mPackageCategory=" + mPackageCategory +
                ", mIsPromoted=" + mIsPromoted +
                ", mPurchaseLimit=" + mPurchaseLimit +
                ", mPurchaseCount=" + mPurchaseCount +
                ", mPackagePricingModel=" + mPackagePricingModel +
                ", mLastUpdateTime='" + mLastUpdateTime + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mTermsAndConditions='" + mTermsAndConditions + '\'' +
                ", mNextSteps='" + mNextSteps + '\'' +
                ", mImportantInfo='" + mImportantInfo + '\'' +
                ", mCanPurchase='" + mCanPurchase + '\'' +
                '}';
    }

    /**
     * The getClass() comparison means an instance of a subclass never equals a plain
     * ServicePackage. Primitives are compared first, then each reference field, with null equal
     * only to null. mSubscriptionPeriod and superclass state are not consulted, so two packages
     * differing only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServicePackage that = (ServicePackage) o;

        if (mIsPromoted != that.mIsPromoted) return false;
        if (mPurchaseLimit != that.mPurchaseLimit) return false;
        if (mPurchaseCount != that.mPurchaseCount) return false;
        if (mSpecReferenceNumber != null ? !mSpecReferenceNumber.equals(that.mSpecReferenceNumber) : that.mSpecReferenceNumber != null)
            return false;
        if (mDisplayName != null ? !mDisplayName.equals(that.mDisplayName) : that.mDisplayName != null)
            return false;
        if (mTagLine != null ? !mTagLine.equals(that.mTagLine) : that.mTagLine != null)
            return false;
        if (mSummary != null ? !mSummary.equals(that.mSummary) : that.mSummary != null)
            return false;
        if (mLargePackageImage != null ? !mLargePackageImage.equals(that.mLargePackageImage) : that.mLargePackageImage != null)
            return false;
        if (mSmallPackageImage != null ? !mSmallPackageImage.equals(that.mSmallPackageImage) : that.mSmallPackageImage != null)
            return false;
        if (mPackageCategory != null ? !mPackageCategory.equals(that.mPackageCategory) : that.mPackageCategory != null)
            return false;
        if (mPackagePricingModel != null ? !mPackagePricingModel.equals(that.mPackagePricingModel) : that.mPackagePricingModel != null)
            return false;
        if (mLastUpdateTime != null ? !mLastUpdateTime.equals(that.mLastUpdateTime) : that.mLastUpdateTime != null)
            return false;
        if (mDescription != null ? !mDescription.equals(that.mDescription) : that.mDescription != null)
            return false;
        if (mTermsAndConditions != null ? !mTermsAndConditions.equals(that.mTermsAndConditions) : that.mTermsAndConditions != null)
            return false;
        if (mNextSteps != null ? !mNextSteps.equals(that.mNextSteps) : that.mNextSteps != null)
            return false;
        if (mImportantInfo != null ? !mImportantInfo.equals(that.mImportantInfo) : that.mImportantInfo != null)
            return false;
        // Negates the usual mismatch test: true when both mCanPurchase values are null or equal.
        return !(mCanPurchase != null ? !mCanPurchase.equals(that.mCanPurchase) : that.mCanPurchase != null);

    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, each step multiplying by 31 and adding
        // the field's hash with null counting as 0, so equal objects get equal hashes.
        int result = mSpecReferenceNumber != null ? mSpecReferenceNumber.hashCode() : 0;
        result = 31 * result + (mDisplayName != null ? mDisplayName.hashCode() : 0);
        result = 31 * result + (mTagLine != null ? mTagLine.hashCode() : 0);
        result = 31 * result + (mSummary != null ? mSummary.hashCode() : 0);
        result = 31 * result + (mLargePackageImage != null ? mLargePackageImage.hashCode() : 0);
        result = 31 * result + (mSmallPackageImage != null ? mSmallPackageImage.hashCode() : 0);
        result = 31 * result + (mPackageCategory != null ? mPackageCategory.hashCode() : 0);
        result = 31 * result + (mIsPromoted ? 1 : 0);
        // A long is reduced to an int by XOR-ing its high and low 32 bits; for a limit of 5 the
        // high half is 0, giving 5.
        result = 31 * result + (int) (mPurchaseLimit ^ (mPurchaseLimit >>> 32));
        result = 31 * result + (int) (mPurchaseCount ^ (mPurchaseCount >>> 32));
        result = 31 * result + (mPackagePricingModel != null ? mPackagePricingModel.hashCode() : 0);
        result = 31 * result + (mLastUpdateTime != null ? mLastUpdateTime.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mTermsAndConditions != null ? mTermsAndConditions.hashCode() : 0);
        result = 31 * result + (mNextSteps != null ? mNextSteps.hashCode() : 0);
        result = 31 * result + (mImportantInfo != null ? mImportantInfo.hashCode() : 0);
        result = 31 * result + (mCanPurchase != null ? mCanPurchase.hashCode() : 0);
        return result;
    }

    /**
     * Each code equals its constant's name; matching against mSubscriptionPeriod is exact and
     * case-sensitive, so "monthly" counts as no known period. The enum is package-private.
     */
    enum SubscriptionPeriodType {

        YEARLY("YEARLY"),
        QUARTERLY("QUARTERLY"),
        MONTHLY("MONTHLY"),
        WEEKLY("WEEKLY");

        private String code;

        SubscriptionPeriodType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
