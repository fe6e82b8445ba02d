/*
 * Displays a vertical list of career subjects that is passed in through fragment arguments.
 * getInstance stores the list under the "data" key, and onCreateView reads it back and hands it to
 * a CareerSubjectAdapter inside a RecyclerView. The inflated view is cached in a field, so later
 * onCreateView calls on the same instance return it without inflating or binding again.
 * setSubjectList holds a fixed sample list and needs initView to have run first, because it
 * notifies the adapter.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.welsavio.edwiselystudent.Adapters.CareerSubjectAdapter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.pojos.CareerSubjectPojo;

import java.util.ArrayList;

/**
 * Holds the list, adapter and cached root view for the life of the fragment instance.
 */
public class CareerSubjectsFragment extends Fragment {

    Context context;
    View view;
    Bundle bundle;
    RecyclerView rvSubjects;
    CareerSubjectAdapter adapter;
    ArrayList<CareerSubjectPojo> pojos=new ArrayList<>();

    /**
     * Creates the fragment with the list stored as a parcelable array list under "data", the key
     * onCreateView reads back.
     */
    public static CareerSubjectsFragment getInstance(ArrayList<CareerSubjectPojo> pojos) {
        CareerSubjectsFragment fragment = new CareerSubjectsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", pojos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context=getActivity();
        bundle=getArguments();
        // Because view is kept in a field, only the first call inflates and binds; later calls
        // reuse the same view and list.
        if (view==null) {
            view = inflater.inflate(R.layout.career_dashboard_fragment, container, false);
            // The list and adapter are set up only when "data" is present; otherwise the bare
            // layout is returned with no adapter. bundle is used without a null check, so the
            // fragment must be built with arguments, as getInstance does.
            if (bundle.getStringArrayList("data")!=null) {
                pojos=bundle.getParcelableArrayList("data");
                initView();
            }
          }
        return view;
    }

    /**
     * Must run after view is inflated, since it looks up the RecyclerView inside it and binds the
     * current pojos list to a new adapter.
     */
    void initView()
    {
        rvSubjects=view.findViewById(R.id.rv_career_subjects);
        rvSubjects.setLayoutManager(new LinearLayoutManager(context));
        // Turning off nested scrolling lets the list move together with a scrolling parent instead
        // of scrolling on its own.
        rvSubjects.setNestedScrollingEnabled(false);
        adapter=new CareerSubjectAdapter(context,pojos);
        rvSubjects.setAdapter(adapter);
    }

    /**
     * Appends six fixed entries to pojos, each with rank "0" and an icon string. There are four
     * distinct names, and "Programming Principles" and "Dynamic Method" each appear twice. Each
     * call appends again, so two calls give twelve rows.
     */
    private void setSubjectList() {
        CareerSubjectPojo pojo=new CareerSubjectPojo();
        pojo.setSubjectName("Programming Principles");
        pojo.setRank("0");
        pojo.setSubjectIcon("https://s3-alpha-sig.figma.com/img/4e5a/362e/d9703719ebe9f1003fedafa6ef4c02b8?Expires=1623024000&Signature=LSDsPj5-lgATNUGoFXHGmM58neDqi87XrifoLjh9cO0u3GMEF~NMFmxQ9kPRpGNX6VZlU-aMKmFC6XdL9gNFWER9AQu-dklgVB0HKT7-YOlUIyYaba4uRs5hKXWScG7Li1wLDZ~WVZ9IYlbFOUeRtUqYL5s6Q~pnEQEnBHgWKewREtS6goO6WiK0nH71rBn-P66MDdZleAZYp5zQ-K7UvWpFXREAe8YJchbyUW0scUfP83c3OlVOcBlFF9UkNpHOZDAKdMuruJ2Ilx-~Ez3WQ7gT4G5CN3oOx2irWC9oxyt~AzcoJLHPb108HaNaqceRFgXzGAJWWlH7zm8IeFlbBQ__&Key-Pair-Id=APKAINTVSUGEWH5XD5UA");
        pojos.add(pojo);

        pojo=new CareerSubjectPojo();
        pojo.setSubjectName("Dynamic Method");
        pojo.setRank("0");
        pojo.setSubjectIcon("https://s3-alpha-sig.figma.com/img/063b/b7a3/e41a67ebd75fb875ba66c8d25a6331fb?Expires=1623024000&Signature=ht37iW58e6KJqazwWlbUAFrSshasPbKjNpQLY08D1iVW037dTr5CT8LD8w7QZdztaMtmxph3GHn53UINDEjmreh56AmNalX3iignXkyWHi6T3g96ETuK~sJLdlVthcT~kNwkD29cOa6taJvpiwFSsVItUAd53i~agSnHaOHgldN03DJqyc8nfQbVRx-pwVRHHaMW4PcaeFUXftCpoUPR5GQCp7xB8rF430vKpR-kxINoHHOB9no6hs07mJKSTWfmkoAWkrJrpNovVclL725ZQ3b3lLe7tAVbF-fpuBthZcLke--4PXSX-Pa9JneWslKr5139LNMEFDvxANl5~2dvFA__&Key-Pair-Id=APKAINTVSUGEWH5XD5UA");
        pojos.add(pojo);

        pojo=new CareerSubjectPojo();
        pojo.setSubjectName("Design Pattern");
        pojo.setRank("0");
        pojo.setSubjectIcon("https://s3-alpha-sig.figma.com/img/550e/9160/9736b2c8100bad7e4fcc2cfbae8fa63f?Expires=1623024000&Signature=OeKXc64KbimKcIb76X3TmK1cPLhIzjXBTQMOpm1sPLk4Myu5BGrUlvygB-NU76mZLmV0pK9dYIhEpCiye~2MBBfXVJMXnDBZ~NYTOT8Z~NNV-RQOup1X~wJG9KhHyyn3x19IvNRekchY6Yg5G1hbp-4Y2W29X0QMnb9qUd05waRMik6fXi-LRrOmUSQj0qwNawOsArdEsl2aiufnvErqNP18-iP1qfl9BvFh3nAiTQXoYWUW0Xcj4-NLa39A-iKITe~Hxkdd0y68m3YYrUticvxlPSSIHXIrUk7mRoX7atEOhct38Rq3~35oTo-XxZCI-2K6nkk1vXXAOnjTTi8Dgw__&Key-Pair-Id=APKAINTVSUGEWH5XD5UA");
        pojos.add(pojo);

        pojo=new CareerSubjectPojo();
        pojo.setSubjectName("Study topics and earn points");
        pojo.setRank("0");
        pojo.setSubjectIcon("https://s3-alpha-sig.figma.com/img/550e/9160/9736b2c8100bad7e4fcc2cfbae8fa63f?Expires=1623024000&Signature=OeKXc64KbimKcIb76X3TmK1cPLhIzjXBTQMOpm1sPLk4Myu5BGrUlvygB-NU76mZLmV0pK9dYIhEpCiye~2MBBfXVJMXnDBZ~NYTOT8Z~NNV-RQOup1X~wJG9KhHyyn3x19IvNRekchY6Yg5G1hbp-4Y2W29X0QMnb9qUd05waRMik6fXi-LRrOmUSQj0qwNawOsArdEsl2aiufnvErqNP18-iP1qfl9BvFh3nAiTQXoYWUW0Xcj4-NLa39A-iKITe~Hxkdd0y68m3YYrUticvxlPSSIHXIrUk7mRoX7atEOhct38Rq3~35oTo-XxZCI-2K6nkk1vXXAOnjTTi8Dgw__&Key-Pair-Id=APKAINTVSUGEWH5XD5UA");
        pojos.add(pojo);

        pojo=new CareerSubjectPojo();
        pojo.setSubjectName("Programming Principles");
        pojo.setRank("0");
        pojo.setSubjectIcon("https://s3-alpha-sig.figma.com/img/4e5a/362e/d9703719ebe9f1003fedafa6ef4c02b8?Expires=1623024000&Signature=LSDsPj5-lgATNUGoFXHGmM58neDqi87XrifoLjh9cO0u3GMEF~NMFmxQ9kPRpGNX6VZlU-aMKmFC6XdL9gNFWER9AQu-dklgVB0HKT7-YOlUIyYaba4uRs5hKXWScG7Li1wLDZ~WVZ9IYlbFOUeRtUqYL5s6Q~pnEQEnBHgWKewREtS6goO6WiK0nH71rBn-P66MDdZleAZYp5zQ-K7UvWpFXREAe8YJchbyUW0scUfP83c3OlVOcBlFF9UkNpHOZDAKdMuruJ2Ilx-~Ez3WQ7gT4G5CN3oOx2irWC9oxyt~AzcoJLHPb108HaNaqceRFgXzGAJWWlH7zm8IeFlbBQ__&Key-Pair-Id=APKAINTVSUGEWH5XD5UA");
        pojos.add(pojo);

        pojo=new CareerSubjectPojo();
        pojo.setSubjectName("Dynamic Method");
        pojo.setRank("0");
        pojo.setSubjectIcon("https://s3-alpha-sig.figma.com/img/063b/b7a3/e41a67ebd75fb875ba66c8d25a6331fb?Expires=1623024000&Signature=ht37iW58e6KJqazwWlbUAFrSshasPbKjNpQLY08D1iVW037dTr5CT8LD8w7QZdztaMtmxph3GHn53UINDEjmreh56AmNalX3iignXkyWHi6T3g96ETuK~sJLdlVthcT~kNwkD29cOa6taJvpiwFSsVItUAd53i~agSnHaOHgldN03DJqyc8nfQbVRx-pwVRHHaMW4PcaeFUXftCpoUPR5GQCp7xB8rF430vKpR-kxINoHHOB9no6hs07mJKSTWfmkoAWkrJrpNovVclL725ZQ3b3lLe7tAVbF-fpuBthZcLke--4PXSX-Pa9JneWslKr5139LNMEFDvxANl5~2dvFA__&Key-Pair-Id=APKAINTVSUGEWH5XD5UA");
        pojos.add(pojo);
        // adapter is dereferenced here, so initView must already have created it.
        adapter.notifyDataSetChanged();
    }
}
